/*
 * Concrete binding for the forecast row. mapBindings fills a six-slot array from the root and the
 * five ids in sViewsWithIds, and the second constructor casts those slots into the base class's
 * arguments. There are no binding expressions, so the dirty flag only tracks whether a rebind has
 * been requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

public class ForecastItemBindingImpl extends ForecastItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Slot 0 is the root ConstraintLayout, which is why five ids need six slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_temp, 1);
    sViewsWithIds.put(R.id.tv_weather_state, 2);
    sViewsWithIds.put(R.id.iv_weather_state, 3);
    sViewsWithIds.put(R.id.tv_weather_wind_state, 4);
    sViewsWithIds.put(R.id.tv_temperature_range, 5);
  }

  public long dirtyFlags = -1;

  public final ConstraintLayout rootLayout;

  public ForecastItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ForecastItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order: slot 5 (tv_temperature_range) becomes secondText and
    // slot 2 (tv_weather_state) becomes thirdText.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3] ,(android.widget.TextView) bindings[1] ,(android.widget.TextView) bindings[5] ,(android.widget.TextView) bindings[2] ,(android.widget.TextView) bindings[4] );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
