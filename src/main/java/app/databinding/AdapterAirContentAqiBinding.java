/*
 * Binds adapter_air_content_aqi: mapBindings collects the root and six pollutant views into slots,
 * which become label1 to label6 of AqiIndexBinding. The dirty flag only tracks whether the first,
 * empty bind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralveria.server.ctslink.R;

/**
 * Binding for adapter_air_content_aqi.
 */
public class AdapterAirContentAqiBinding extends AqiIndexBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;

  static {
    // pollutant_1 to pollutant_6 take slots 1 to 6 in order; slot 0 is the root, so seven slots
    // are mapped.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pollutant_1, 1);
    sViewsWithIds.put(R.id.pollutant_2, 2);
    sViewsWithIds.put(R.id.pollutant_3, 3);
    sViewsWithIds.put(R.id.pollutant_4, 4);
    sViewsWithIds.put(R.id.pollutant_5, 5);
    sViewsWithIds.put(R.id.pollutant_6, 6);
  }

  public final android.widget.LinearLayout rootLayout;

  /**
   * All bits set at start, so a bind stays pending until executeBindings clears it.
   */
  public long mDirtyFlags = -1L;

  public AdapterAirContentAqiBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public AdapterAirContentAqiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot n becomes label n, so pollutant_3 lands in label3; reordering these arguments would
    // still compile, since all share one type, but would bind the wrong rows.
    super(bindingComponent, root, 0, (com.ralveria.server.ctslink.function.air.widget.AirPollutantItemView) bindings[1], (com.ralveria.server.ctslink.function.air.widget.AirPollutantItemView) bindings[2], (com.ralveria.server.ctslink.function.air.widget.AirPollutantItemView) bindings[3], (com.ralveria.server.ctslink.function.air.widget.AirPollutantItemView) bindings[4], (com.ralveria.server.ctslink.function.air.widget.AirPollutantItemView) bindings[5], (com.ralveria.server.ctslink.function.air.widget.AirPollutantItemView) bindings[6]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag used while mapping; setRootTag then marks the root with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
