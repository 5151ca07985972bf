/*
 * Wraps the inflated weather home screen so code can reach its views without lookups by ID. A
 * static table gives nine inner view IDs the slots 1 to 9, and mapBindings fills a ten-entry array
 * from the view tree with the root at slot 0. The second constructor casts slots 1 to 9 into the
 * superclass and keeps slot 0 as rootLayout. No expressions are bound, so the dirty flags only
 * record that a rebind was asked for: the constructor's invalidateAll sets them to 1 and
 * executeBindings sets them back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralveria.server.ctslink.R;

/**
 * Binding for fragment_weather_layout.
 */
public class HomeFragmentBinding extends WeatherHomeBaseBinding {
  /**
   * The layout includes no other layouts, so mapBindings receives null for the include table.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;

  static {
    // Each slot number here must match the bindings[] index cast in the constructor; for example,
    // state_view is slot 4 and is cast to WeatherStateDisplayView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.refresh_header, 2);
    sViewsWithIds.put(R.id.scroll_view, 3);
    sViewsWithIds.put(R.id.state_view, 4);
    sViewsWithIds.put(R.id.hour_state_view, 5);
    sViewsWithIds.put(R.id.day_state_view, 6);
    sViewsWithIds.put(R.id.life_index_view, 7);
    sViewsWithIds.put(R.id.suggest_view, 8);
    sViewsWithIds.put(R.id.network_state_view, 9);
  }

  public final android.widget.FrameLayout rootLayout;

  /**
   * Starts at -1 so hasPendingBindings is true even before the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Ten entries cover root slot 0 plus the nine mapped slots; a smaller count would make the
    // constructor index past the end of the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1], (android.widget.LinearLayout) bindings[2], (androidx.core.widget.NestedScrollView) bindings[3], (com.ralveria.server.ctslink.function.home.widget.WeatherStateDisplayView) bindings[4], (com.ralveria.server.ctslink.function.home.widget.WeatherHourStateDisplay) bindings[5], (com.ralveria.server.ctslink.function.home.widget.WeatherDayStateDisplay) bindings[6], (com.ralveria.server.ctslink.function.home.widget.WeatherLifeIndexDisplay) bindings[7], (com.ralveria.server.ctslink.function.home.widget.WeatherSuggestDisplayView) bindings[8], (com.ralveria.server.ctslink.widget.NetworkStateView) bindings[9]);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // The root's layout tag matters only while mapping, so it is cleared before setRootTag
    // attaches this binding to the root.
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
