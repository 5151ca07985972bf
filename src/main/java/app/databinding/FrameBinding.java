/*
 * Binding for a layout with a FrameLayout root and no binding expressions. mapBindings collects
 * just the root into one slot, and the constructor clears its tag, stores the binding on the root
 * and marks it dirty. executeBindings only resets the dirty flags because there is nothing to
 * apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class FrameBinding extends BaseFrameBinding {

    /**
     * Both are null, meaning there are no included layouts and no views found by id. Slot 0, the
     * root frame, is therefore the only mapped view.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set. invalidateAll() sets it to 1, executeBindings() clears it, and
     * hasPendingBindings() reports dirty while any bit is set.
     */
    public long mDirtyFlags = -1L;

    public FrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public FrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );

        // Removes the tag that mapBindings used to locate this view.
        this.frameLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once before the
        // first frame.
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
        // With a local field count of 0 there is nothing observed, so every change notification is
        // refused.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
