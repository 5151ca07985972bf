/*
 * Binds a layout whose root holds one RecyclerView with the ID suggest_list. mapBindings fills a
 * two-entry array, and the constructor passes slot 0 to the superclass as the container and slot 1
 * as the list. The root's tag is then cleared through container rather than a field of this class.
 * The dirty flags only record that a rebind was requested, because executeBindings has no values
 * to set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

public class RecyclerBindingImpl extends RecyclerBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root. This ID maps the one inner view to slot 1, which is why mapBindings is
    // sized 2.
    sViewsWithIds.put(R.id.suggest_list, 1);
  }

  /**
   * Starts at -1 so hasPendingBindings is true before the first invalidateAll. executeBindings
   * resets it to 0.
   */
  public long dirtyFlags = -1;

  public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two entries hold the root at slot 0 and suggest_list at slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0] ,(androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // container receives slot 0, the root, and its tag is cleared before setRootTag attaches this
    // binding to the same view.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the starting -1, counts as pending.
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the value 1 is used; requestRebind later leads to executeBindings, which sets it
        // back to 0.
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
