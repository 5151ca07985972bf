/*
 * Builds the list row binding from an inflated view. mapBindings places the ConstraintLayout root
 * at slot 0 and six id-tagged views at slots 1 to 6; the base constructor gets slots 1 to 6 and
 * the root is kept here. With nothing bound, rebinding only sets and clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

public class IconTextListBindingImpl extends IconTextListBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Maps layout view ids to their slots in the bindings array.
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.tv_wind, 1);
    viewIds.put(R.id.tv_date, 2);
    viewIds.put(R.id.iv_weather, 3);
    viewIds.put(R.id.tv_weather_state, 4);
    viewIds.put(R.id.tv_air_label, 5);
    viewIds.put(R.id.tv_temp, 6);
  }

  public IconTextListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // Seven slots: the highest slot, 6, plus one.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewIds));
  }

  public IconTextListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 3 is the icon, 2 tvDate, 6 tvTemp, 5 tvAirLabel, 4 tvWeatherState and 1 tvWeek. A type change in
    // the layout fails at these casts.
    super(bindingComponent, view, 0, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[1]);
    // Kept in this class since the base constructor has no root parameter. A root that is not a
    // ConstraintLayout fails this cast.
    root = (ConstraintLayout) bindings[0];
    root.setTag(null);
    setRootTag(view);
    // Runs last so every field is set before a rebind is requested.
    invalidateAll();
  }

  public final ConstraintLayout root;

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered.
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
      dirtyFlags = 0;
    }
  }

  public long dirtyFlags = -1L;
}
