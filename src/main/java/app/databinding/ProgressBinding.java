/*
 * Binds a progress layout whose FrameLayout root holds one progress bar, with no variables or
 * expressions. mapBindings fills a two-slot array. The progress bar in slot 1 goes to the
 * superclass, and slot 0 becomes rootLayout. The dirty flag is set by invalidateAll and cleared by
 * executeBindings, which writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

import androidx.databinding.DataBindingComponent;

public class ProgressBinding extends AbstractProgressBinding {
    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final FrameLayout rootLayout;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.defaultProgress, 1);
    }

    public ProgressBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the array length: slot 0 for the root and slot 1 for the single id in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[1]);
        // Every bit is set here; invalidateAll() narrows it to 1.
        this.mDirtyFlags = -1;
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the plain root tag before setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit; hasPendingBindings() is true until executeBindings() resets it to 0.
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
        // Always false: with no observed fields, there is nothing to rebind.
        return false;
    }
}
