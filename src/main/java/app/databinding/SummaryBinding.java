/*
 * Binds a summary row layout with no variables or expressions. mapBindings fills an eight-slot
 * array: slot 0 is the ConstraintLayout root, and slots 1 to 7 go to the superclass in its
 * parameter order, each used once. Unlike the other bindings here, it keeps no rootLayout of its
 * own and uses the inherited one. Binding reduces to one dirty flag set by invalidateAll and
 * cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

import androidx.databinding.DataBindingComponent;

public class SummaryBinding extends AbstractSummaryBinding {
    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.itemDivider, 1);
        sViewsWithIds.put(R.id.forecastRefresh, 2);
        sViewsWithIds.put(R.id.flowLayout, 3);
        sViewsWithIds.put(R.id.flowTitle, 4);
        sViewsWithIds.put(R.id.itemUnit, 5);
        sViewsWithIds.put(R.id.itemExtra, 6);
        sViewsWithIds.put(R.id.panelTitle, 7);
    }

    public SummaryBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the array length: slot 0 for the root plus slots 1 to 7 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed to the superclass as rootLayout, which is why the code below can read
        // that field right after super.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1], (View) bindings[2], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6], (View) bindings[3]);
        // Every bit is set here; invalidateAll() narrows it to 1.
        this.mDirtyFlags = -1;
        // Clears the plain tag that mapBindings used on the root, before setRootTag stores this
        // binding under a separate key.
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
            // Writes nothing to the views; it only marks the binding as clean.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
