/*
 * Abstract binding for a list screen that holds a divider, a RecyclerView and a title. ListBinding
 * fills it from its slots, passing the tv_back view as backView and the tv_today_date view as
 * titleView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {

    public final View dividerView;
    public final RecyclerView recyclerView;
    public final TextView titleView;


    public BaseListBinding(Object bindingComponent, View root, int localFieldCount, TextView backView,
                           View dividerView, RecyclerView recyclerView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
