/*
 * Abstract base for a panel with a header LinearLayout, a BaseRecyclerView, two TextViews and a
 * nested DualTextBinding. The constructor passes the component, root and observable-field count to
 * ViewDataBinding, then stores each view and the nested binding as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.widget.BaseRecyclerView;

public abstract class RecyclerPanelBinding extends ViewDataBinding {
	public final LinearLayout llHeader;
	public final DualTextBinding sectionBinding;
	public final BaseRecyclerView recyclerView;
	public final TextView titleText;
	public final TextView subtitleText;

	public RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llHeader, DualTextBinding sectionBinding, BaseRecyclerView recyclerView, TextView titleText, TextView subtitleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.llHeader = llHeader;
		this.sectionBinding = sectionBinding;
		this.recyclerView = recyclerView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}
}
