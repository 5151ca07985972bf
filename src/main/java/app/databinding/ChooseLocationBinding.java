/*
 * Binds a layout with two text views under a LinearLayout root and evaluates no expressions. The
 * two-argument constructor maps the inflated tree into a three-slot array. The array constructor
 * passes slots 1 and 2 to the superclass and keeps slot 0 as rootLayout. A single dirty flag goes
 * to 1 on invalidateAll and back to 0 in executeBindings, which sets no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

import androidx.databinding.DataBindingComponent;

public class ChooseLocationBinding extends DualTextBinding {
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills; slot 0 is reserved for the root,
     * so the ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout rootLayout;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.chooseLocationTitle, 1);
        sViewsWithIds.put(R.id.chooseLocationContent, 2);
    }

    public ChooseLocationBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array length: the root plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ChooseLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange declines every change.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        // Every bit is set here; invalidateAll() narrows it to 1.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag that marked the root for mapBindings; setRootTag then attaches this
        // binding to the root under a separate key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
