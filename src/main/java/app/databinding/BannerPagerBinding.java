/*
 * Binds view_home_toolbar_layout: the ConstraintLayout root and six ids are mapped into seven
 * slots and passed in slot order to BannerIndicatorBinding. It has no variables, so its only state
 * is a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralveria.server.ctslink.R;

/**
 * Binding for view_home_toolbar_layout.
 */
public class BannerPagerBinding extends BannerIndicatorBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 6 follow the base constructor's argument order, so iv_add_city in slot 4 becomes
    // addCityButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.circle_indicator, 1);
    sViewsWithIds.put(R.id.iv_share, 2);
    sViewsWithIds.put(R.id.tv_not_location_hint, 3);
    sViewsWithIds.put(R.id.iv_add_city, 4);
    sViewsWithIds.put(R.id.tv_location_name, 5);
    sViewsWithIds.put(R.id.iv_location_mark, 6);
  }

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  public BannerPagerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public BannerPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in slot 0 must be a ConstraintLayout or the cast throws; slots 1 to 6 go to the
    // base.
    super(bindingComponent, root, 0, (me.relex.circleindicator.CircleIndicator3) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.ImageView) bindings[6]);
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
    // Requests a rebind to run the single, empty binding pass.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole bind; hasPendingBindings then reports false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
