/*
 * Binds the network state overlay layout. mapBindings fills five slots: the root at 0,
 * group_loading and group_no_network at 1 and 2, and tv_loading and tv_reload at 3 and 4. The
 * constructor passes these to LottieBaseBinding, so tv_loading becomes titleView and tv_reload
 * becomes footerView, and it keeps slot 0 as rootLayout. The flags run -1, then 1, then 0 across
 * construction, invalidateAll and executeBindings, which binds no values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralveria.server.ctslink.R;

/**
 * Binding for view_network_state_layout.
 */
public class LottieCardBinding extends LottieBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.group_loading, 1);
    sViewsWithIds.put(R.id.group_no_network, 2);
    sViewsWithIds.put(R.id.tv_loading, 3);
    sViewsWithIds.put(R.id.tv_reload, 4);
  }

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  public LottieCardBinding(DataBindingComponent bindingComponent, View root) {
    // Five entries are the root plus four mapped IDs; bindings[4] is the last index read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public LottieCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order matches the LottieBaseBinding parameters: loading group, no-network group, then
    // the two TextViews.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Group) bindings[1], (androidx.constraintlayout.widget.Group) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
    // Local field count 0 means nothing is observed, so changes are never handled.
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
