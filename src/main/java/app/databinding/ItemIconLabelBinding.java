/*
 * Binds a list item layout rooted at a LinearLayout. The constructor maps five slots, passes the
 * image in slot 2 and the text views in slots 1, 3 and 4 to ItemIconTextsBinding, and keeps slot 0
 * as rootLayout. No data is observed, so the only state is a dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package app.databinding;

import com.ralveria.server.ctslink.R;

public class ItemIconLabelBinding extends ItemIconTextsBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_hour_title, 1);
        sViewsWithIds.put(R.id.iv_weather, 2);
        sViewsWithIds.put(R.id.tv_temp, 3);
        sViewsWithIds.put(R.id.tv_wind_level, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public ItemIconLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemIconLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow the parent's order: iconImage gets iv_weather, titleText gets
        // tv_hour_title, subtitleText gets tv_temp and valueText gets tv_wind_level.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields, no change can request a rebind here.
        return false;
    }

    /**
     * The constructor ends here, so 0x1 is pending until the first executeBindings().
     */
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
            // There are no expressions to apply, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
