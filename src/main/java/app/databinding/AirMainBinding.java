/*
 * Abstract base for the air screen binding that holds the mapped views as final fields, plus an
 * AirMainViewModel field. The constructor passes the component, root and observable-field count to
 * ViewDataBinding, then stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralveria.server.ctslink.function.air.AirMainViewModel;
import com.ralveria.server.ctslink.widget.NetworkStateView;

public abstract class AirMainBinding extends ViewDataBinding {
	public final NetworkStateView networkStateView;
	public final ImageView ivLocation;
	public final LinearLayout headerLayout;
	public final RecyclerView recyclerView;
	public final LinearLayout emptyLayout;
	public final SmartRefreshLayout refreshLayout;
	public final TextView tvAirTitle;
	/**
	 * Not final. AirMainFragmentBinding assigns it in setViewModel and reads it in
	 * executeBindings.
	 */
	public AirMainViewModel viewModel;

	public AirMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ClassicsHeader classicsHeader, NetworkStateView networkStateView, ImageView ivLocation, LinearLayout headerLayout, RecyclerView recyclerView, LinearLayout emptyLayout, SmartRefreshLayout refreshLayout, TextView tvAirTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.networkStateView = networkStateView;
		this.ivLocation = ivLocation;
		this.headerLayout = headerLayout;
		this.recyclerView = recyclerView;
		this.emptyLayout = emptyLayout;
		this.refreshLayout = refreshLayout;
		this.tvAirTitle = tvAirTitle;
	}

	/**
	 * The implementation shown stores the model, raises its dirty bit and schedules a rebind.
	 */
	public abstract void setViewModel(AirMainViewModel viewModel);

}
