/*
 * Binds a layout with two FrameLayout containers to an AirMainViewModel so that secondContainer's
 * visibility follows the view model's loadState LiveData. The 10-slot bindings array supplies the
 * parent's eight views from slots 2 to 9 and keeps slots 0 and 1 as the two containers.
 * setViewModel sets bit 0x2 of mDirtyFlags, a loadState update sets 0x1 and invalidateAll sets
 * 0x4, and each asks for a rebind. executeBindings swaps the bits out under the lock and applies
 * the current value.
 */
package app.databinding;

import com.ralveria.server.ctslink.R;

public class AirMainFragmentBinding extends AirMainBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 have no id entry here, so mapBindings fills them from the root and a
        // binding tag. That is why the count passed below is 10.
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.ll_air_header, 3);
        sViewsWithIds.put(R.id.tv_air_title, 4);
        sViewsWithIds.put(R.id.iv_location, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.classics_header, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.air_network_state_view, 9);
    }
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout firstContainer;
    public final android.widget.FrameLayout secondContainer;

    public AirMainFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public AirMainFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 reserves one observed field, index 0, which is used for loadState.
        super(bindingComponent, root, 1
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[7]
            , (com.ralveria.server.ctslink.widget.NetworkStateView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.firstContainer = (android.widget.FrameLayout) bindings[0];
        this.firstContainer.setTag(null);
        this.secondContainer = (android.widget.FrameLayout) bindings[1];
        // Both containers drop the layout's binding tag once they are held in fields.
        this.secondContainer.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Index 0 is the index executeBindings() registers loadState under.
            case 0 :
                return onChangeData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    @Override
    public void setViewModel(com.ralveria.server.ctslink.function.air.AirMainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The bit is raised after the field is set, so the scheduled pass sees the new model.
            // A null model makes that pass unregister loadState and use 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final boolean onChangeData(androidx.lifecycle.MutableLiveData<java.lang.Integer> data, int fieldId) {
        // Only fieldId 0 raises 0x1 and returns true, so a rebind follows. Any other id changes
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 drops earlier bits. The 0x7 mask in executeBindings() still matches it.
            mDirtyFlags = 0x4L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadStateGetValue = 0;
        androidx.lifecycle.LiveData viewModelLoadState = null;
        com.ralveria.server.ctslink.function.air.AirMainViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadState
                    viewModelLoadState = viewModel.getLoadState();
                }
                // Index 0 must match case 0 in onFieldChange. Passing a null LiveData removes the
                // old observer.
                updateLiveDataRegistration(0, viewModelLoadState);

                // a missing LiveData or value unboxes to 0
                viewModelLoadStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadState != null ? (java.lang.Integer) viewModelLoadState.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The value goes straight to setVisibility. With no model or no value it is 0, which
            // is View.VISIBLE, while a stored 8 (View.GONE) hides the container.
            this.secondContainer.setVisibility(viewModelLoadStateGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loadState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
