/*
 * Concrete binding for the settings page that embeds the toolbar layout as a child binding.
 * mapBindings uses sIncludes to put a SettingsToolbarBinding in slot 1 and sViewsWithIds to fill
 * slots 2 to 8. The constructor registers that child, and invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on it. In dirtyFlags, bit 0x1 marks a
 * toolbar change and bit 0x2 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralveria.server.ctslink.R;

public class SettingPageBindingImpl extends SettingPageBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The toolbar layout is included at binding index 1 under the root (index 0).
    sIncludes.setIncludes(0, new String[] {"view_setting_toolbar_layout"}, new int[] {1}, new int[] {R.layout.view_setting_toolbar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.first_divider, 2);
    sViewsWithIds.put(R.id.tv_privacy, 3);
    sViewsWithIds.put(R.id.line1, 4);
    sViewsWithIds.put(R.id.tv_service, 5);
    sViewsWithIds.put(R.id.line2, 6);
    sViewsWithIds.put(R.id.tv_app_info, 7);
    sViewsWithIds.put(R.id.line3, 8);
  }

  public long dirtyFlags = -1;

  public final ConstraintLayout rootLayout;

  public SettingPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public SettingPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1 because the toolbar is observed as local field 0. Slots reach the
    // base arguments out of order: slot 3 (tv_privacy) becomes subtitleText.
    super(bindingComponent, root, 1, (android.view.View) bindings[2] ,(android.view.View) bindings[4] ,(android.view.View) bindings[6] ,(android.view.View) bindings[8] ,(SettingsToolbarBinding) bindings[1] ,(android.widget.TextView) bindings[7] ,(android.widget.TextView) bindings[3] ,(android.widget.TextView) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Must come after super has assigned toolbar, since it registers that field as a contained
    // binding.
    setContainedBinding(toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending here, even when this binding's own flags are
    // clear.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full rebind. The toolbar is invalidated as well so both refresh
        // together.
        dirtyFlags = 2;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((SettingsToolbarBinding) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeToolbar(SettingsToolbarBinding Toolbar, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Only fieldId 0 sets bit 0x1 and returns true; any other field id is ignored.
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down so the toolbar observes on the same lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings in the same pass.
    ViewDataBinding.executeBindingsOn(toolbar);
  }
}
