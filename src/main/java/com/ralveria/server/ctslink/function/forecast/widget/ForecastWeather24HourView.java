/*
 * Hosts a horizontal list of hourly weather with a sunrise/sunset title above it. onFinishInflate
 * builds the list and its single adapter, and also adds a scroll listener that logs an analytics
 * event each time the user starts dragging the list. setForecastData hands data only to the
 * adapter the view currently holds. The attach and detach callbacks clear and restore that
 * reference, so data passed while the view is detached is lost, and the caller must pass it again
 * after the next attach.
 */
package com.ralveria.server.ctslink.function.forecast.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseListBinding;
import app.weather.forecast.adapter.HourlyWeatherAdapter;
import app.util.analytics.EventTracker;

import java.util.List;

import model.HourWeather;
import model.RealtimeWeather;
import com.ralveria.server.ctslink.R;

/**
 * Horizontal 24-hour strip. The adapter is dropped at onDetachedFromWindow and taken back from the
 * list at onAttachedToWindow.
 */
public final class ForecastWeather24HourView extends FrameLayout {
    /**
     * Null before onFinishInflate and between detach and the next attach, and the same instance as
     * the list's adapter at all other times.
     */
    public HourlyWeatherAdapter adapter;
    public final BaseListBinding binding;
    /**
     * Set to "15forecast" in the constructor and read every time a drag event is logged, so a
     * later setLogLocation call applies from the next drag onward.
     */
    public String logLocation;

    public ForecastWeather24HourView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_forecast_weather_24_hour_view, this, true);
        this.logLocation = "15forecast";
    }

    public static final String getLogLocation(ForecastWeather24HourView forecastWeather24HourView) {
        return forecastWeather24HourView.logLocation;
    }

    /**
     * Data passed while the adapter is null, before inflation finishes or while detached, is
     * dropped, not queued.
     */
    public final void setForecastData(List<HourWeather> list, RealtimeWeather realtimeWeather) {
        HourlyWeatherAdapter hourlyWeatherAdapter = this.adapter;
        if (hourlyWeatherAdapter != null) {
            hourlyWeatherAdapter.setData(list, realtimeWeather);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Until the next attach, setForecastData does nothing.
        this.adapter = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onFinishInflate does not run again on reattach; the list still holds the adapter and its
        // rows, so it is taken back.
        this.adapter = (HourlyWeatherAdapter) this.binding.recyclerView.getAdapter();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The only place an adapter is created, and attach restores this same instance instead of
        // building a new one.
        this.adapter = new HourlyWeatherAdapter(getContext());
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        this.binding.recyclerView.setAdapter(this.adapter);
        // Turning off nested scrolling keeps the list's horizontal scrolls from being passed to an
        // enclosing scrolling parent.
        this.binding.recyclerView.setNestedScrollingEnabled(false);
        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // SCROLL_STATE_DRAGGING is entered when a touch drag begins, so the event is
                // logged once per drag and not for the settling or fling that follows.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventTracker.ClickTracker.track("event_slide_24hours_weather_show", "location", ForecastWeather24HourView.getLogLocation(ForecastWeather24HourView.this));
                }
            }
        });
    }

    public final void setLogLocation(String location) {
        this.logLocation = location;
    }

    @SuppressLint({"SetTextI18n"})
    public final void setWeatherBaseInfo(RealtimeWeather realtimeWeather) {
        // Only the sunrise and sunset values are used here, set into a fixed text with the two
        // times separated by spaces.
        this.binding.titleView.setText("日出 " + realtimeWeather.sunrise + "  日落  " + realtimeWeather.sunset);
    }
}
