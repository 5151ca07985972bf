/*
 * Concrete binding for the detail-grid layout. The one-argument constructor asks
 * ViewDataBinding.mapBindings to collect the layout's views into a nine-slot array, and the second
 * constructor hands those slots to DetailGridBinding. The layout has no binding expressions, so
 * dirtyFlags only records whether a rebind is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

public class DetailGridBindingImpl extends DetailGridBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so eight ids need
    // nine slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_calendar, 1);
    sViewsWithIds.put(R.id.tv_date, 2);
    sViewsWithIds.put(R.id.tv_should, 3);
    sViewsWithIds.put(R.id.tv_avoid, 4);
    sViewsWithIds.put(R.id.right_panel, 5);
    sViewsWithIds.put(R.id.tv_air_condition, 6);
    sViewsWithIds.put(R.id.tv_weather_state, 7);
    sViewsWithIds.put(R.id.tv_weather_suggest, 8);
  }

  /**
   * Starts at -1 with all bits set, so hasPendingBindings is already true before the constructor's
   * invalidateAll sets it to 1.
   */
  public long dirtyFlags = -1;

  public final LinearLayout rootLayout;

  public DetailGridBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public DetailGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are not in field order: slot 6 (tv_air_condition) becomes titleText and slot 2
    // (tv_date) becomes valueText.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1] ,(android.widget.LinearLayout) bindings[5] ,(android.widget.TextView) bindings[6] ,(android.widget.TextView) bindings[4] ,(android.widget.TextView) bindings[2] ,(android.widget.TextView) bindings[3] ,(android.widget.TextView) bindings[7] ,(android.widget.TextView) bindings[8] );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared once it has been mapped, and setRootTag then attaches this binding
    // to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
