/*
 * Binds a panel whose LinearLayout root holds a title, a list panel, a BaseRecyclerView, a hint
 * text and, at slot 1, an included layout_choose_location binding kept as sectionBinding. Dirty
 * state uses two bits. invalidateAll sets bit 1 for a full rebind. onFieldChange routes local
 * field 0 to onChangeChooseLocation, which sets bit 0. Lifecycle owner, invalidation, the pending
 * check and execution are all passed on to sectionBinding, so the outer binding and the included
 * one rebind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.widget.BaseRecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

/**
 * Includes another layout at slot 1. A change reported by that included binding marks this binding
 * dirty through bit 0.
 */
public class RecyclerPanelBindingImpl extends RecyclerPanelBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout rootLayout;
    /**
     * There is no initializer, so it is 0 until the constructor assigns it. Value 2 means a full
     * rebind, and value 1 means a change inside the included layout.
     */
    public long mDirtyFlags;

    static {
        // Six slots: 0 is the root, 1 is the included layout, and 2 to 5 are the views listed
        // below.
        sIncludes = new IncludedLayouts(6);
        // Index 0 is the slot of the parent that holds the include. The tag and layout resource
        // let mapBindings build the included binding for slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_choose_location"}, new int[]{1}, new int[]{R.layout.layout_choose_location});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        // These slot numbers must match the indexes the constructor casts; for example,
        // recyclerView is slot 4 and is cast to BaseRecyclerView.
        sViewsWithIds.put(R.id.listPanel, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.hintView, 5);
    }

    public RecyclerPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The constructor reads up to bindings[5], so the array needs at least 6 entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public RecyclerPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the included binding, which onFieldChange handles as
        // local field 0.
        super(bindingComponent, root, 1, (LinearLayout) bindings[2], (DualTextBinding) bindings[1], (BaseRecyclerView) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);
        // Marks sectionBinding as contained, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.sectionBinding);
        // Every bit is set here; invalidateAll() below narrows it to 2.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind. Bit 0 stays free for changes from the included layout.
            this.mDirtyFlags = 2;
        }
        // The included binding is marked dirty too, so both rebind together.
        this.sectionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the included binding is asked, so the two locks are never
        // held at once.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The included layout may still have its own pending bindings
        if (this.sectionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding must get the same lifecycle owner.
        this.sectionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The object observed as local field 0 is the included binding, hence the cast.
                return onChangeChooseLocation((DualTextBinding) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeChooseLocation(DualTextBinding chooseLocation, int fieldId) {
        // Only field id 0 counts. Any other id is reported as not handled.
        if (fieldId != 0) {
            return false;
        }
        // Bit 0 marks a change reported by the included layout
        synchronized (this) {
            // For example, after construction the flags are 2; a change reported here makes them 2
            // | 1 = 3, and executeBindings resets both bits to 0.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing before the included binding runs means that a change reported during that
            // run sets bit 0 again instead of being lost.
            this.mDirtyFlags = 0;
        }
        // executeBindingsOn runs whatever work sectionBinding has pending.
        ViewDataBinding.executeBindingsOn(this.sectionBinding);
    }
}
