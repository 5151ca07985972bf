/*
 * Binding for an item layout with a ConstraintLayout root, five views found by id, and no binding
 * expressions. mapBindings fills six slots, with slot 0 being the root, which is kept in
 * constraintLayout rather than in the base class. The constructor then clears the root's tag,
 * stores the binding on the root and marks everything dirty. executeBindings only resets the
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

public class ImageTextBinding extends BaseImageTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. These slot numbers
        // must match the indexes read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_delete_to_top, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_location, 3);
        sViewsWithIds.put(R.id.tv_remind, 4);
        sViewsWithIds.put(R.id.item_setting_to_default, 5);
    }


    public final ConstraintLayout constraintLayout;

    /**
     * Starts with all bits set. The constructor's invalidateAll sets it to 1 and executeBindings
     * sets it to 0, and hasPendingBindings stays true while it is nonzero.
     */
    public long mDirtyFlags = -1L;

    public ImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 1 is imageBack, 3 is ivLocation, 2 is
        // tvName, 4 is tvRemind and 5 is tvSettingToDef.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1], (ImageView) bindings[3]
                , (TextView) bindings[2], (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        // Removes the tag that mapBindings used to locate the root.
        this.constraintLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notification is refused.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
