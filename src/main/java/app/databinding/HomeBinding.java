/*
 * Binding for the home layout: a ConstraintLayout root, four views found by id, and an included
 * toolbar layout that has a binding of its own. The constructor registers the toolbar as a
 * contained binding. invalidateAll, setLifecycleOwner, hasPendingBindings and executeBindings all
 * forward to the toolbar too, so the pair acts as one binding. Dirty state uses two bits: 0x2 set
 * by invalidateAll and 0x1 set by a toolbar change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.widget.NetworkStateView;

import androidx.lifecycle.LifecycleOwner;

public class HomeBinding extends BaseHomeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the root, 1 is the included toolbar, and 2 to 5 are the views listed in
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Inside slot 0, the view_home_toolbar_layout include is bound into slot 1 using that
        // layout resource.
        sIncludes.setIncludes(0, new String[]{"view_home_toolbar_layout"}, new int[]{1}, new int[]{R.layout.view_home_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_group_view, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.iv_background, 4);
        sViewsWithIds.put(R.id.network_state_view, 5);
    }

    public long mDirtyFlags = -1L;

    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the toolbar binding, which onFieldChange gets as localFieldId 0.
        super(bindingComponent, root, 1
                , (View) bindings[2], (ImageView) bindings[4], (NetworkStateView) bindings[5], (ConstraintLayout) bindings[0]
                , (BannerIndicatorBinding) bindings[1], (ViewPager2) bindings[3]
        );
        this.container.setTag(null);

        // Makes this binding the toolbar's containing binding, so the toolbar's rebind requests
        // are routed through this one.
        setContainedBinding(toolbar);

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
        // The binding's own flags are checked under the lock first, and the toolbar is only asked
        // outside the lock.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // For example, invalidateAll leaves 0x2, a later toolbar change ORs in 0x1 to give
            // 0x3, and executeBindings resets the flags to 0.
            mDirtyFlags = 2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this call the toolbar's LiveData expressions would have no lifecycle owner to
        // observe against.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((BannerIndicatorBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onToolbarChanged(BannerIndicatorBinding Toolbar, int fieldId) {
        // Only fieldId 0 marks this binding dirty and reports the change as handled. Any other
        // fieldId is refused with false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding's flags are cleared first, and only then the toolbar's bindings run.
        executeBindingsOn(toolbar);
    }
}
