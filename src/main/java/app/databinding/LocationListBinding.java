/*
 * Binds a location-choice screen whose layout embeds a binding for layout_choose_location at slot
 * 1, next to two header rows, a network state view and two BaseRecyclerViews in slots 2 to 6. The
 * outer binding passes its lifecycle owner, invalidation, pending check and execution on to that
 * included binding, held in location, so the two rebind as one unit. invalidateAll dirties both
 * bindings. hasPendingBindings is true if either one is dirty. executeBindings clears this
 * binding's own flags before running the included binding's pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.ralveria.server.ctslink.R;

/**
 * Binding for fragment_recommend_choose, with layout_choose_location included at slot 1.
 */
public class LocationListBinding extends BaseRecyclerPairBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: 0 is the root, 1 is the included layout and 2 to 6 are the views listed below.
    // setIncludes ties the include found under slot 0 to slot 1 and to its layout resource.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"layout_choose_location"}, new int[] {1}, new int[] {R.layout.layout_choose_location});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_city_header, 2);
    sViewsWithIds.put(R.id.ll_scenic_header, 3);
    sViewsWithIds.put(R.id.network_state_view, 4);
    sViewsWithIds.put(R.id.rv_city, 5);
    sViewsWithIds.put(R.id.rv_scenic, 6);
  }

  public final android.widget.FrameLayout rootLayout;

  public long mDirtyFlags = -1L;

  public LocationListBinding(DataBindingComponent bindingComponent, View root) {
    // The count of 7 must equal the slot count given to IncludedLayouts above, since the
    // constructor reads up to bindings[6].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public LocationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1, which reserves one observed slot. The included binding from slot
    // 1 is cast to DualTextBinding.
    super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[3], (DualTextBinding) bindings[1], (com.ralveria.server.ctslink.widget.NetworkStateView) bindings[4], (com.ralveria.server.ctslink.widget.BaseRecyclerView) bindings[5], (com.ralveria.server.ctslink.widget.BaseRecyclerView) bindings[6]);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Marks location as contained in this binding, so rebind requests from it go through this
    // parent.
    setContainedBinding(this.location);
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
    // Asked after this binding's lock is released, so both monitors are never held together.
    if (location.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // The included binding is invalidated as well, so a full rebind refreshes both layouts.
    location.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same lifecycle owner as this one.
    location.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the included binding's pending work after this binding's flags have been cleared.
    executeBindingsOn(location);
  }
}
