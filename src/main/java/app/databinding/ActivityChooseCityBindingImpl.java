/*
 * Maps the chooser layout's views into slots, passes them to ActivityChooseCityBinding and keeps
 * only a dirty flag, since the layout has no variables or expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralveria.server.ctslink.R;

/**
 * Binding for activity_choose_city.
 */
public class ActivityChooseCityBindingImpl extends ActivityChooseCityBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, so four ids need five
   * slots.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.iv_search, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
  }

  public final android.widget.LinearLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings.
   */
  public long mDirtyFlags = -1L;

  public ActivityChooseCityBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ActivityChooseCityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 0, matching onFieldChange, which never reacts to any observable.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (com.flyco.tablayout.SlidingTabLayout) bindings[3], (androidx.viewpager.widget.ViewPager) bindings[4]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view under its own key so it can be found again from that
    // view.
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
      // Only clears the flag; there is nothing to write into the views.
      mDirtyFlags = 0;
    }
  }
}
