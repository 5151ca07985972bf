/*
 * Builds the air quality card binding. mapBindings places the root at slot 0 and six id-tagged
 * views at slots 1 to 6, and the constructor casts all seven into the base class. With no bound
 * variables, rebinding only sets and clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import com.ralveria.server.ctslink.R;

public class LottieBindingImpl extends LottieBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Maps layout view ids to their slots in the bindings array.
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.tv_air_tip, 1);
    viewIds.put(R.id.lottie_view, 2);
    viewIds.put(R.id.tv_air_desc, 3);
    viewIds.put(R.id.tv_air_quality, 4);
    viewIds.put(R.id.tv_air_more, 5);
    viewIds.put(R.id.tv_air_level, 6);
  }

  public LottieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // Seven slots: the root at 0 plus slots 1 to 6 from the id table.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewIds));
  }

  public LottieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 0 is root, 2 animation, 5 extraLabel, 4 tvAirQuality, 6 tvAirLevel, 3 tvAqiValue and 1 tvRefreshTime. Root
    // comes from slot 0, so no separate field is needed.
    super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (LottieAnimationView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[1]);
    // root is set by the super call, so clearing its tag has to come after that call.
    root.setTag(null);
    setRootTag(view);
    // Marks everything dirty and requests a rebind once the views are set.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields to watch, so nothing is reported.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clears pending work; no views are updated.
      dirtyFlags = 0;
    }
  }

  public long dirtyFlags = -1L;
}
