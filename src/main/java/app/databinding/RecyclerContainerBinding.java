/*
 * Binds a layout of a LinearLayout root holding one RecyclerView. The ID recycler_view maps to
 * slot 1, and mapBindings fills two slots. The constructor hands slot 1 to RecyclerBaseBinding and
 * keeps slot 0 as rootLayout. Its flags go -1, then 1, then 0 across construction, the first
 * invalidateAll and executeBindings, which binds nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralveria.server.ctslink.R;

/**
 * Binding for adapter_air_content_15_days.
 */
public class RecyclerContainerBinding extends RecyclerBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  public final android.widget.LinearLayout rootLayout;

  public long mDirtyFlags = -1L;

  public RecyclerContainerBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots cover the root and recycler_view; the constructor reads only bindings[0] and
    // bindings[1].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public RecyclerContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The tag is cleared before setRootTag so that only this binding's tag stays on the root.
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
    // No observables are registered, so no change can mark this binding dirty.
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
