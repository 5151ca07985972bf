/*
 * Binds a layout made of one TextView. Since no ids are mapped, the single bindings slot is the
 * root, which LabelBinding stores as titleLabel. With no observed data, invalidateAll,
 * hasPendingBindings and executeBindings only set, report and clear one flag.
 */
package app.databinding;

public class LabelRootBinding extends LabelBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public LabelRootBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 1 is the array length: only slot 0, the root, is filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public LabelRootBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the binding tag on the root text view once it is held as titleLabel.
        this.titleLabel.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the 0 passed up means no observed fields.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The only flag. It is cleared by executeBindings().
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
