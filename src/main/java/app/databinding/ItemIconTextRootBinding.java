/*
 * Binds an icon-and-two-texts layout rooted at a LinearLayout, with nothing observed. Of the four
 * mapped slots, iconImage gets slot 1 (iv_icon), titleLabel gets slot 3 (tv_index_title) and
 * subtitleLabel gets slot 2 (tv_index_value), while slot 0 stays as rootLayout. The flag methods
 * only track the one empty bind pass that the constructor schedules.
 */
package app.databinding;

import com.ralveria.server.ctslink.R;

public class ItemIconTextRootBinding extends ItemIconTwoTextBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_index_value, 2);
        sViewsWithIds.put(R.id.tv_index_title, 3);
    }
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public ItemIconTextRootBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemIconTextRootBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout's binding tag from the root once it is held in rootLayout.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the 0 passed up means no fields are observed.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The only flag. It is set at construction and cleared by executeBindings().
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
            // Clearing the flag makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
