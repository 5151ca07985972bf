/*
 * Concrete binding for the weather trend row. mapBindings fills a ten-slot array with the root and
 * nine views with ids, and the second constructor casts each slot into WeatherLineBinding's
 * arguments, including the custom WeatherLineView. No binding expressions exist, so invalidateAll
 * is the only thing that sets dirtyFlags and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

public class WeatherLineBindingImpl extends WeatherLineBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Nine ids plus the root at slot 0 give the ten slots requested below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_hour, 1);
    sViewsWithIds.put(R.id.tv_date, 2);
    sViewsWithIds.put(R.id.iv_weather, 3);
    sViewsWithIds.put(R.id.tv_weather_state, 4);
    sViewsWithIds.put(R.id.weather_line_view, 5);
    sViewsWithIds.put(R.id.tv_trend_date, 6);
    sViewsWithIds.put(R.id.iv_day_icon, 7);
    sViewsWithIds.put(R.id.tv_wind_level, 8);
    sViewsWithIds.put(R.id.tv_air_label, 9);
  }

  public long dirtyFlags = -1;

  public final ConstraintLayout rootLayout;

  public WeatherLineBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public WeatherLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered into field order: slot 7 (iv_day_icon) becomes leftIcon, slot 1
    // (tv_hour) valueText and slot 9 (tv_air_label) unitText. Slot 5 must be a WeatherLineView, or
    // the cast throws.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[7] ,(android.widget.ImageView) bindings[3] ,(android.widget.TextView) bindings[2] ,(android.widget.TextView) bindings[6] ,(android.widget.TextView) bindings[1] ,(android.widget.TextView) bindings[9] ,(android.widget.TextView) bindings[4] ,(android.widget.TextView) bindings[8] ,(com.ralveria.server.ctslink.function.home.widget.WeatherLineView) bindings[5] );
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole binding pass; no view is written.
      this.dirtyFlags = 0;
    }
  }
}
