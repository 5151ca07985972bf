/*
 * Declares the views of one city page of the home screen as final fields, which a concrete binding
 * fills once through the constructor. The fields are only references: nothing here observes data
 * or writes values into the views. ViewDataBinding receives the component, the root and the local
 * field count unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.ralveria.server.ctslink.function.home.widget.WeatherDayStateDisplay;
import com.ralveria.server.ctslink.function.home.widget.WeatherHourStateDisplay;
import com.ralveria.server.ctslink.function.home.widget.WeatherLifeIndexDisplay;
import com.ralveria.server.ctslink.function.home.widget.WeatherStateDisplayView;
import com.ralveria.server.ctslink.function.home.widget.WeatherSuggestDisplayView;
import com.ralveria.server.ctslink.widget.NetworkStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * One city page of the home screen: a refresh layout around a scroll view holding the display cards, and the network state overlay.
 */
public abstract class WeatherHomeBaseBinding extends ViewDataBinding {
  public final SmartRefreshLayout refreshLayout;

  public final LinearLayout refreshHeader;

  public final NestedScrollView scrollView;

  public final WeatherStateDisplayView stateView;

  public final WeatherHourStateDisplay hourStateView;

  public final WeatherDayStateDisplay dayStateView;

  public final WeatherLifeIndexDisplay lifeIndexView;

  public final WeatherSuggestDisplayView suggestView;

  public final NetworkStateView networkStateView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the concrete binding tracks.
   * Each view is stored exactly as passed, and none is checked for null.
   */
  public WeatherHomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, LinearLayout refreshHeader, NestedScrollView scrollView, WeatherStateDisplayView stateView, WeatherHourStateDisplay hourStateView, WeatherDayStateDisplay dayStateView, WeatherLifeIndexDisplay lifeIndexView, WeatherSuggestDisplayView suggestView, NetworkStateView networkStateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.refreshHeader = refreshHeader;
    this.scrollView = scrollView;
    this.stateView = stateView;
    this.hourStateView = hourStateView;
    this.dayStateView = dayStateView;
    this.lifeIndexView = lifeIndexView;
    this.suggestView = suggestView;
    this.networkStateView = networkStateView;
  }
}
