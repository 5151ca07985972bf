/*
 * Builds the page binding. mapBindings places the LinearLayout root at slot 0 and five id-tagged
 * views at slots 1 to 5; the base constructor gets the five views and the root is kept here. No
 * variables are bound, so the rebind cycle only sets and clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.widget.RecyclerViewAtViewPager2;

public class PagerListBindingImpl extends PagerListBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Maps layout view ids to their slots in the bindings array.
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.tv_temp, 1);
    viewIds.put(R.id.tv_humidity, 2);
    viewIds.put(R.id.tv_air_quality, 3);
    viewIds.put(R.id.tv_somatosensory, 4);
    viewIds.put(R.id.hour_recycler_view, 5);
  }

  public PagerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // Six slots: the highest slot, 5, plus one.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewIds));
  }

  public PagerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 5 is the pager, and slots 3, 2, 4 and 1 feed tvAirQuality to tvTemp in that order. The labels
    // share a type, so a wrong slot still compiles.
    super(bindingComponent, view, 0, (RecyclerViewAtViewPager2) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
    root = (LinearLayout) bindings[0];
    // Clears the root's tag once mapping is done, before setRootTag attaches this binding to the
    // view.
    root.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  public final LinearLayout root;

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this always returns false.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    // Schedules executeBindings instead of calling it directly.
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  /**
   * Starts at -1, becomes 1 after the constructor and 0 after each executeBindings.
   */
  public long dirtyFlags = -1L;
}
