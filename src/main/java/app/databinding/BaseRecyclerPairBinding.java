/*
 * Abstract binding whose constructor forwards the component, root and local field count to
 * ViewDataBinding. It stores the six remaining arguments in public final fields of the same names,
 * and those fields never change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.widget.BaseRecyclerView;
import com.ralveria.server.ctslink.widget.NetworkStateView;

/**
 * Binding base with header and footer LinearLayouts, a network state view and two BaseRecyclerView
 * lists. location is a nested DualTextBinding, not a view.
 */
public abstract class BaseRecyclerPairBinding extends ViewDataBinding {


    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    /**
     * As a binding, location has its own dirty flags and lifecycle owner. HomeBinding shows the
     * pattern of forwarding setLifecycleOwner, invalidateAll, hasPendingBindings and
     * executeBindings to such a nested binding.
     */
    public final DualTextBinding location;
    public final NetworkStateView networkStateView;
    public final BaseRecyclerView rvCity;


    public final BaseRecyclerView rvScenic;

    public BaseRecyclerPairBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout headerLayout,
                                   LinearLayout footerLayout, DualTextBinding location, NetworkStateView networkStateView, BaseRecyclerView rvCity
            , BaseRecyclerView rvScenic) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.location = location;
        this.networkStateView = networkStateView;
        this.rvCity = rvCity;

        this.rvScenic = rvScenic;

    }
}
