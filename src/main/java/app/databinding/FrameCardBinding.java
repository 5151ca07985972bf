/*
 * Binds dialog_base into BaseFrameLinearBinding, passing the FrameLayout root, the container
 * LinearLayout and outside_view from three mapped slots. It keeps no root field of its own and
 * uses the base frameLayout instead.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralveria.server.ctslink.R;

/**
 * Binding for dialog_base. The root FrameLayout is the base field frameLayout.
 */
public class FrameCardBinding extends BaseFrameLinearBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.outside_view, 2);
  }

  public long mDirtyFlags = -1L;

  public FrameCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public FrameCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root itself, so bindings[0] becomes frameLayout; the root must be a
    // FrameLayout or the cast throws.
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0], (android.widget.LinearLayout) bindings[1], (android.view.View) bindings[2]);
    // Clears the layout tag used while mapping before setRootTag stores this binding on the root.
    this.frameLayout.setTag(null);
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
    // Requests the single bind pass, which only clears the flag.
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
