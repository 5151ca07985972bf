/*
 * Binds a search bar layout: an edit field, an OK text, three suggestion texts and three divider
 * views. All of them are mapped by ID into a nine-slot array, with the root FrameLayout at slot 0.
 * The constructor hands every slot to the superclass, clears the root's tag through frame,
 * attaches the binding and requests the first rebind. No expressions are bound, so dirtyFlags only
 * records that a rebind is pending: 1 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

public class SearchBarBindingImpl extends SearchBarBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These IDs fill slots 1 to 8 and the root is slot 0, giving the size 9 below. Adding a view
    // needs a new slot and a larger count.
    sViewsWithIds.put(R.id.edit_text, 1);
    sViewsWithIds.put(R.id.tv_ok, 2);
    sViewsWithIds.put(R.id.tv_suggest_first, 3);
    sViewsWithIds.put(R.id.line1, 4);
    sViewsWithIds.put(R.id.tv_suggest_second, 5);
    sViewsWithIds.put(R.id.line2, 6);
    sViewsWithIds.put(R.id.tv_suggest_third, 7);
    sViewsWithIds.put(R.id.line3, 8);
  }

  /**
   * Starts at -1 so the binding reports pending work from construction until the first
   * executeBindings.
   */
  public long dirtyFlags = -1;

  public SearchBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The constructor reads indexes 0 to 8, so the array must have nine entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public SearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass parameter order, not slot order: slot 1 (EditText) comes first,
    // then View slots 4, 6, 8, then root slot 0.
    super(bindingComponent, root, 0, (android.widget.EditText) bindings[1] ,(android.view.View) bindings[4] ,(android.view.View) bindings[6] ,(android.view.View) bindings[8] ,(android.widget.FrameLayout) bindings[0] ,(android.widget.TextView) bindings[2] ,(android.widget.TextView) bindings[3] ,(android.widget.TextView) bindings[5] ,(android.widget.TextView) bindings[7]
        );
    // The layout tag is needed only while mapping. Clear it before setRootTag attaches this
    // binding to the root.
    this.frame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, whether the initial -1 or the 1 set by invalidateAll, reports pending.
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
    // The local field count is 0, so there are no observed fields to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flag is all this does, because no view values are bound.
      this.dirtyFlags = 0;
    }
  }
}
