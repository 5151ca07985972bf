package app.databinding;

/**
 * Binding with no variables. A pass only clears the flags.
 */
public class ItemIconTextRootBinding extends ItemIconTwoTextBinding  {

    public static final androidx.databinding.ViewDataBinding.g_2 sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Values 1 to 3 match the slots cast below. Slot 0 is rootLayout, so the count is 4.
        sViewsWithIds.put(2131296556, 1);
        sViewsWithIds.put(2131296959, 2);
        sViewsWithIds.put(2131296958, 3);
    }
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public ItemIconTextRootBinding(g.k.e_2 bindingComponent, android.view.View root) {
        this(bindingComponent, root, G(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemIconTextRootBinding(g.k.e_2 bindingComponent, android.view.View root, Object[] bindings) {
        // The title comes from slot 3 and the subtitle from slot 2, the reverse of their map
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // The only flag. It is set at construction and cleared by u().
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
