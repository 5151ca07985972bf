/*
 * Concrete binding for the search list layout. mapBindings fills a four-slot array with the root
 * and the et_input, empty_text and recycler_view views, and the second constructor casts those
 * into SearchListBinding's arguments. Nothing is bound by expression, so dirtyFlags only records a
 * pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

public class SearchListBindingImpl extends SearchListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_input, 1);
    sViewsWithIds.put(R.id.empty_text, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  public long dirtyFlags = -1;

  public final LinearLayout rootLayout;

  public SearchListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public SearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (recycler_view) is passed before slot 2 (empty_text) to match the listView, emptyText
    // parameter order.
    super(bindingComponent, root, 0, (android.widget.EditText) bindings[1] ,(androidx.recyclerview.widget.RecyclerView) bindings[3] ,(android.widget.TextView) bindings[2] );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings, since dirtyFlags starts at -1 and
      // invalidateAll sets it to 1.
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
      this.dirtyFlags = 0;
    }
  }
}
