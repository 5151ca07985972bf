package app.databinding;

/**
 * Card binding with no variables. Nothing is observed, and a pass only clears the flags.
 */
public class HomeCardBinding extends MainPageBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Values 1 to 16 match the slots cast below. Slot 0 is rootLayout3, so the count is 17.
        sViewsWithIds.put(2131296544, 1);
        sViewsWithIds.put(2131296991, 2);
        sViewsWithIds.put(2131296900, 3);
        sViewsWithIds.put(2131296992, 4);
        sViewsWithIds.put(2131296419, 5);
        sViewsWithIds.put(2131296809, 6);
        sViewsWithIds.put(2131296566, 7);
        sViewsWithIds.put(2131296491, 8);
        sViewsWithIds.put(2131296955, 9);
        sViewsWithIds.put(2131296549, 10);
        sViewsWithIds.put(2131296986, 11);
        sViewsWithIds.put(2131297000, 12);
        sViewsWithIds.put(2131296940, 13);
        sViewsWithIds.put(2131296963, 14);
        sViewsWithIds.put(2131296979, 15);
        sViewsWithIds.put(2131296968, 16);
    }
    /**
     * Starts all ones. The constructor's D() replaces that with 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;

    public HomeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public HomeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the base class parameter order, not slot order. For example, slot 5
        // comes first and slot 1 third. A wrongly typed slot throws ClassCastException, and a
        // same-typed mix-up silently binds the wrong view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit is set, including before the first pass.
     */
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
