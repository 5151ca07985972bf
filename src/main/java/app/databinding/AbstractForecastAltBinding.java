/*
 * Holds typed, final references to the views of the alternate forecast layout, so code can reach
 * each view without a lookup. A concrete subclass finds the views in the inflated tree, casts
 * them, and passes them to the constructor in its fixed parameter order. The constructor only
 * stores them. The root view and field count go straight to ViewDataBinding, which owns the rebind
 * cycle.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralveria.server.ctslink.function.forecast.widget.ForecastLunarCalendarView;
import com.ralveria.server.ctslink.function.forecast.widget.ForecastWeather24HourView;
import com.ralveria.server.ctslink.widget.NetworkStateView;

/**
 * Overrides none of the ViewDataBinding methods, so dirty tracking and rebinding are left to the
 * subclass that fills these fields.
 */
public abstract class AbstractForecastAltBinding extends ViewDataBinding {
    /**
     * Every view field is final and public: it is assigned once in the constructor and read
     * directly by callers. It holds null if a null was passed.
     */
    public final ClassicsHeader header;
    public final NetworkStateView networkStateView;
    public final Group groupWeather24Hours;
    public final RecyclerView dateRecyclerView;
    public final RecyclerView hourlyList;
    public final ForecastLunarCalendarView lunarCalendar;
    public final NestedScrollView scrollView;
    public final LinearLayout locationBar;
    public final View dividerTop;
    public final View dividerBottom;
    public final View cardOne;
    public final View cardThree;
    public final View cardTwo;
    public final ForecastWeather24HourView hourlyView;
    public final TextView subtitleText;
    public final TextView tvTemperatureRange;
    public final TextView tvAqiInfluence;
    public final TextView dateText;
    public final TextView tvTitle;
    public final TextView tvWeatherState;
    public final TextView tvAirQuality;
    public final SmartRefreshLayout refreshLayout;

    /**
     * The parameters are listed in a different order from the fields, and each one is stored by
     * name, so callers must follow this parameter order. Two View or TextView arguments that are
     * swapped still compile.
     */
    public AbstractForecastAltBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView dateRecyclerView, View dividerTop, View dividerBottom, ClassicsHeader header, NestedScrollView scrollView, RecyclerView hourlyList, Group groupWeather24Hours, View cardOne, View cardThree, View cardTwo, LinearLayout locationBar, ForecastLunarCalendarView lunarCalendar, NetworkStateView networkStateView, SmartRefreshLayout refreshLayout, TextView tvTitle, TextView subtitleText, TextView dateText, TextView tvAqiInfluence, TextView tvAirQuality, TextView tvWeatherState, TextView tvTemperatureRange, ForecastWeather24HourView hourlyView) {
        // Java requires the super call first, so ViewDataBinding gets the root and localFieldCount
        // before any view field is set.
        super(bindingComponent, root, localFieldCount);
        this.dateRecyclerView = dateRecyclerView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.header = header;
        this.scrollView = scrollView;
        this.hourlyList = hourlyList;
        this.groupWeather24Hours = groupWeather24Hours;
        this.cardOne = cardOne;
        this.cardThree = cardThree;
        this.cardTwo = cardTwo;
        this.locationBar = locationBar;
        this.lunarCalendar = lunarCalendar;
        this.networkStateView = networkStateView;
        this.refreshLayout = refreshLayout;
        this.tvTitle = tvTitle;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.tvAqiInfluence = tvAqiInfluence;
        this.tvAirQuality = tvAirQuality;
        this.tvWeatherState = tvWeatherState;
        this.tvTemperatureRange = tvTemperatureRange;
        this.hourlyView = hourlyView;
    }
}
