/*
 * Holds typed, final references to the views of the main forecast layout, among them image views,
 * several recycler views, and the 24-hour and lunar calendar widgets. A concrete subclass looks
 * the views up in the inflated tree, casts each one to the type its parameter expects, and passes
 * all of them in one constructor call. That constructor only stores them. The root view and field
 * count go to ViewDataBinding, which runs the rebind cycle; this class adds no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralveria.server.ctslink.function.forecast.widget.ForecastLunarCalendarView;
import com.ralveria.server.ctslink.function.forecast.widget.ForecastWeather24HourView;
import com.ralveria.server.ctslink.widget.BaseRecyclerView;
import com.ralveria.server.ctslink.widget.NetworkStateView;

/**
 * Declares only fields and a constructor; every ViewDataBinding override lives in the subclass.
 */
public abstract class AbstractForecastBinding extends ViewDataBinding {
    public final ClassicsHeader header;
    public final FrameLayout titleBar;
    public final LinearLayout llContent24Hours;
    public final ImageView iconSearch;
    public final ImageView iconAir;
    public final View lineLeftIndex;
    public final View cardTwo;
    public final View cardFour;
    public final View cardThree;
    public final View cardFive;
    public final View lineFirst;
    public final View lineSecond;
    public final TextView tvTitle;
    public final TextView tvAirQuality;
    public final TextView dateText;
    public final TextView tvLeftIndex;
    public final TextView tvTemperatureRange;
    public final TextView tvWeatherState;
    public final TextView tvAqiInfluence;
    public final NetworkStateView networkStateView;
    public final RecyclerView dateRecyclerView;
    public final RecyclerView baseInfoView;
    public final RecyclerView leftIndexRecycler;
    public final ForecastLunarCalendarView almanacView;
    public final NestedScrollView scrollView;
    /**
     * rvHours is typed as BaseRecyclerView, so the subclass's cast for this slot must produce that
     * subtype, or construction fails with ClassCastException.
     */
    public final BaseRecyclerView rvHours;
    public final SmartRefreshLayout refreshLayout;
    /**
     * The 24-hour widget is the last parameter and the last field assigned.
     */
    public final ForecastWeather24HourView weather24Hours;

    /**
     * Twenty-eight views follow the three ViewDataBinding arguments, in an order unlike the field
     * declarations. Each is assigned by name, so a caller must match this parameter list. Several
     * same-typed View and TextView parameters sit side by side and would still compile if swapped.
     */
    public AbstractForecastBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView dateRecyclerView, View lineFirst, View lineSecond, ClassicsHeader header, NestedScrollView scrollView, RecyclerView baseInfoView, FrameLayout titleBar, ImageView iconAir, ImageView iconSearch, RecyclerView leftIndexRecycler, View lineLeftIndex, View cardTwo, View cardThree, View cardFour, View cardFive, LinearLayout llContent24Hours, ForecastLunarCalendarView almanacView, NetworkStateView networkStateView, BaseRecyclerView rvHours, SmartRefreshLayout refreshLayout, TextView tvTitle, TextView tvAirQuality, TextView dateText, TextView tvTemperatureRange, TextView tvLeftIndex, TextView tvAqiInfluence, TextView tvWeatherState, ForecastWeather24HourView weather24Hours) {
        // Runs before any field assignment, as Java requires, handing the root and localFieldCount
        // to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.dateRecyclerView = dateRecyclerView;
        this.lineFirst = lineFirst;
        this.lineSecond = lineSecond;
        this.header = header;
        this.scrollView = scrollView;
        this.baseInfoView = baseInfoView;
        this.titleBar = titleBar;
        this.iconAir = iconAir;
        this.iconSearch = iconSearch;
        this.leftIndexRecycler = leftIndexRecycler;
        this.lineLeftIndex = lineLeftIndex;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.llContent24Hours = llContent24Hours;
        this.almanacView = almanacView;
        this.networkStateView = networkStateView;
        this.rvHours = rvHours;
        this.refreshLayout = refreshLayout;
        this.tvTitle = tvTitle;
        this.tvAirQuality = tvAirQuality;
        this.dateText = dateText;
        this.tvTemperatureRange = tvTemperatureRange;
        this.tvLeftIndex = tvLeftIndex;
        this.tvAqiInfluence = tvAqiInfluence;
        this.tvWeatherState = tvWeatherState;
        this.weather24Hours = weather24Hours;
    }
}
