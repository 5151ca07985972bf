package app.databinding;

/**
 * Single-view binding with no variables. A pass only clears the flags.
 */
public class ItemTextRootBinding extends ItemTextBinding  {

    public static final androidx.databinding.ViewDataBinding.g_2 sIncludes = null;
    /**
     * No map is needed. The only view is the root at slot 0, which is also the title label, so the
     * count is 1.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public ItemTextRootBinding(g.k.e_2 bindingComponent, android.view.View root) {
        this(bindingComponent, root, G(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemTextRootBinding(g.k.e_2 bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // The root is the label itself, so its tag is the one cleared here.
        this.titleLabel.setTag(null);
        this.P(root);
        D();
    }

    @Override
    public boolean H(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void D() {
        synchronized(this) {
            // Replaces the all-ones start value with 0x1.
            mDirtyFlags = 0x1L;
        }
        L();
    }

    @Override
    public boolean C() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void u() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
