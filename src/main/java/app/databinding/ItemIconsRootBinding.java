/*
 * Binds a layout of three images and two texts rooted at a ConstraintLayout, with no observed
 * data. The constructor maps six slots, passes slots 1 to 5 to ItemIconsBinding and keeps slot 0
 * as rootLayout. invalidateAll, hasPendingBindings and executeBindings only set, report and clear
 * one dirty flag.
 */
package app.databinding;

import com.ralveria.server.ctslink.R;

public class ItemIconsRootBinding extends ItemIconsBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_splash_right, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content_text, 3);
        sViewsWithIds.put(R.id.iv_splash_middle, 4);
        sViewsWithIds.put(R.id.iv_splash_left, 5);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemIconsRootBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemIconsRootBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The parent takes the left, middle and right images first and then two texts. So slots 5,
        // 4 and 1 (iv_splash_left, iv_splash_middle, iv_splash_right) come first, and
        // tv_content_text (slot 3) comes before tv_title (slot 2).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's layout binding tag once the view is held in rootLayout.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field registration exists, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
