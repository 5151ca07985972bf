/*
 * Builds the map screen binding from an inflated view. mapBindings walks the view tree and uses
 * the id table to place five views in slots 1 to 5, with the root at slot 0; the second
 * constructor casts those slots into the base fields. Nothing is bound, so the rebind cycle only
 * sets and clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.function.air.widget.AirMapView;
import com.ralveria.server.ctslink.widget.BaseRecyclerView;

public class AirMapLayoutBindingImpl extends AirMapLayoutBinding {

  /**
   * Null since the layout has no included layouts to map.
   */
  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Maps layout view ids to their slots in the bindings array.
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.map_view, 1);
    viewIds.put(R.id.station_list, 2);
    viewIds.put(R.id.panel, 3);
    viewIds.put(R.id.tv_fold, 4);
    viewIds.put(R.id.iv_fold, 5);
  }

  public AirMapLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // Length 6 is the highest slot, 5, plus one, so a new id past slot 5 needs a larger count.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewIds));
  }

  public AirMapLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 0 is container, 1 map, 2 station, 3 llBottom, 4 title and 5 icon. A changed view type fails
    // at this cast.
    super(bindingComponent, view, 0, (LinearLayout) bindings[0], (ImageView) bindings[5], (LinearLayout) bindings[3], (AirMapView) bindings[1], (BaseRecyclerView) bindings[2], (TextView) bindings[4]);
    container.setTag(null);
    // Records this binding on the root view so it can later be found from that view.
    setRootTag(view);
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
    // No observable fields are tracked, as the local field count is 0.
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

  /**
   * Starts at -1. The constructor's invalidateAll sets it to 1, and executeBindings resets it to
   * 0.
   */
  public long dirtyFlags = -1L;

}
