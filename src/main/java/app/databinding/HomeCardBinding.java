/*
 * Binds a card layout rooted at a ConstraintLayout that has no variables or observed data. The
 * constructor maps 17 slots, passes slots 1 to 16 to MainPageBinding in the order that constructor
 * expects, and keeps slot 0 as rootLayout. The dirty flag only records whether the first, empty
 * pass has run: invalidateAll sets 0x1, hasPendingBindings reports it and executeBindings clears
 * it.
 */
package app.databinding;

import com.ralveria.server.ctslink.R;

public class HomeCardBinding extends MainPageBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Values 1 to 16 match the slots cast below. Slot 0 is rootLayout, so the count is 17.
        sViewsWithIds.put(R.id.iv_edit, 1);
        sViewsWithIds.put(R.id.before, 2);
        sViewsWithIds.put(R.id.title_indicator, 3);
        sViewsWithIds.put(R.id.currentDay, 4);
        sViewsWithIds.put(R.id.share_header_view, 5);
        sViewsWithIds.put(R.id.share_content, 6);
        sViewsWithIds.put(R.id.iv_share_right, 7);
        sViewsWithIds.put(R.id.fl_introduction, 8);
        sViewsWithIds.put(R.id.tv_introduction, 9);
        sViewsWithIds.put(R.id.tv_icon2, 10);
        sViewsWithIds.put(R.id.tv_temp, 11);
        sViewsWithIds.put(R.id.tv_weather_state, 12);
        sViewsWithIds.put(R.id.tv_date, 13);
        sViewsWithIds.put(R.id.tv_temperature, 14);
        sViewsWithIds.put(R.id.tv_min, 15);
        sViewsWithIds.put(R.id.tv_weather_desc, 16);
    }
    /**
     * Starts all ones. The constructor's invalidateAll() replaces that with 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HomeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public HomeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. For example, the first
        // argument is slot 5 (share_header_view) and the last is slot 12 (tv_weather_state). A
        // view of another type in a slot fails its cast with a ClassCastException.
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
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout binding tag now that the view is held in rootLayout.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, since the count passed up is 0, so there is never a
        // change to accept.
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
            // True from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The layout binds nothing, so the pass does no view work and only marks the binding
            // clean.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
