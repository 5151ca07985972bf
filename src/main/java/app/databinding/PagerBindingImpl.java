/*
 * Builds the pager binding. mapBindings returns a two-slot array with the LinearLayout root at 0
 * and the recycler at 1; the recycler goes to the base class and the root is kept here. Nothing is
 * bound, so rebinding only sets and clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.widget.RecyclerViewAtViewPager2;

public class PagerBindingImpl extends PagerBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Maps layout view ids to their slots in the bindings array.
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.left_index_recycler, 1);
  }

  public PagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // Two slots: the root and the single id at slot 1.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewIds));
  }

  public PagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (RecyclerViewAtViewPager2) bindings[1]);
    // The cast fails if the layout root is not a LinearLayout.
    root = (LinearLayout) bindings[0];
    root.setTag(null);
    setRootTag(view);
    // Requests the first rebind after all fields are set.
    invalidateAll();
  }

  public final LinearLayout root;

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  public long dirtyFlags = -1L;
}
