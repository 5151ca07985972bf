/*
 * Binds a layout rooted at a LinearLayout to an AddWeatherViewModel so that emptyText's visibility
 * follows the view model's emptyVisibility LiveData. The constructor maps the inflated views into
 * a 12-slot array, hands slots 1 to 11 to the parent constructor and keeps slot 0 as rootLayout.
 * Three events each set a bit in mDirtyFlags and ask for a rebind: setViewModel sets 0x2, a
 * LiveData update sets 0x1 through onFieldChange and onChangeData, and invalidateAll sets 0x4.
 * executeBindings then takes and clears the bits under the lock, rereads the LiveData and applies
 * its value.
 */
package app.databinding;

import com.ralveria.server.ctslink.R;

public class AddWeatherBinding extends FragmentCityBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the view's slot in the bindings array. Slot 1 has no id entry, so
        // mapBindings fills it from that view's binding tag.
        sViewsWithIds.put(R.id.search_frame, 2);
        sViewsWithIds.put(R.id.close_icon, 3);
        sViewsWithIds.put(R.id.tv_edit, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
        sViewsWithIds.put(R.id.tv_location, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.tv_add_bottom, 8);
        sViewsWithIds.put(R.id.middle_frame, 9);
        sViewsWithIds.put(R.id.top_frame, 10);
        sViewsWithIds.put(R.id.bottom_frame, 11);
    }
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public AddWeatherBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public AddWeatherBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 reserves one observed field, index 0, which executeBindings uses for the
        // emptyVisibility LiveData.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (com.ralveria.server.ctslink.widget.BaseRecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Index 0 is the index executeBindings() registers emptyVisibility under.
            case 0 :
                return onChangeData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    @Override
    public void setViewModel(com.ralveria.server.ctslink.function.city.AddWeatherViewModel viewModel) {
        // The field is set before bit 0x2 is raised, so the scheduled pass reads the new model. A
        // null model makes the next pass unregister the LiveData and apply visibility 0.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * LiveData changes reach here with fieldId 0. Only that id sets 0x1 and returns true, which
     * lets the framework request a rebind. Any other id leaves the flags alone.
     */
    public final boolean onChangeData(androidx.lifecycle.MutableLiveData<java.lang.Integer> data, int fieldId) {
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
            // Assigning 0x4 drops earlier bits. The 0x7 mask in executeBindings() still matches it,
            // so the next pass reads everything.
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
            // Copying and zeroing under one lock keeps any flag raised during the view update for
            // the next pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEmptyVisibilityGetValue = 0;
        androidx.lifecycle.LiveData viewModelEmptyVisibility = null;
        com.ralveria.server.ctslink.function.city.AddWeatherViewModel viewModel = this.viewModel;

        // Each of the bits 0x1, 0x2 and 0x4 leads to the same full reread. For example,
        // setViewModel leaves 0x2, and 0x2 & 0x7 is 2, which is nonzero, so the LiveData is
        // fetched again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyVisibility
                    viewModelEmptyVisibility = viewModel.getEmptyVisibility();
                }
                updateLiveDataRegistration(0, viewModelEmptyVisibility);

                // a missing LiveData or value unboxes to 0
                viewModelEmptyVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyVisibility != null ? (java.lang.Integer) viewModelEmptyVisibility.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A stored 8 (View.GONE) hides emptyText. An unset value gives 0, which is
            // View.VISIBLE.
            this.emptyText.setVisibility(viewModelEmptyVisibilityGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
