/*
 * Home-screen card that shows the current temperature, humidity, pressure and air quality above a
 * horizontal list of hourly forecasts. setWeatherData sends the hours to the adapter, if one is
 * held, and always updates the text rows. A single tap on the list or a click on the card root
 * opens WeatherDetailsActivity through openDetails, which ClickThrottle gates. The adapter
 * reference is cleared when the view is detached and taken back from the list when it is attached
 * again.
 */
package com.ralveria.server.ctslink.function.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralveria.server.ctslink.function.details.WeatherDetailsActivity;
import com.ralveria.server.ctslink.R;

import app.databinding.PagerListBinding;
import app.weather.adapter.HourlyForecastAdapter;
import app.util.ClickThrottle;
import app.util.WeatherIndex;
import app.util.analytics.EventTracker;

import kotlin.collections.ArraysKt;

import model.HourWeather;
import model.RealtimeWeather;

public final class WeatherHourStateDisplay extends FrameLayout {
    public HourlyForecastAdapter adapter;
    public PagerListBinding binding;

    public WeatherHourStateDisplay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_weather_hour_state_display, this, true);
    }

    /**
     * Static helper that the anonymous listeners call so that both tap paths go through the same
     * openDetails.
     */
    public static final void openDetailsOnTap(WeatherHourStateDisplay weatherHourStateDisplay) {
        weatherHourStateDisplay.openDetails();
    }

    @SuppressLint({"SetTextI18n"})
    public final void setRealtimeWeather(RealtimeWeather realtimeWeather) {
        // The temperature, humidity and pressure values are appended to fixed unit suffixes.
        this.binding.tvTemp.setText(realtimeWeather.temperature + "°");
        this.binding.tvHumidity.setText(realtimeWeather.humidity + "%");
        this.binding.tvPressure.setText(realtimeWeather.pressure + "hpa");
        StringBuilder sb = new StringBuilder();
        // The AQI category text comes first, then a space, then the raw AQI number.
        WeatherIndex.Aqi aqiLevel = WeatherIndex.Companion.getAqiLevel(realtimeWeather.aqi);
        sb.append(aqiLevel != null ? aqiLevel.getCategory() : null);
        sb.append(' ');
        sb.append(realtimeWeather.aqi);
        this.binding.tvAirQuality.setText(sb.toString());
    }

    public final void openDetails() {
        // ClickThrottle decides whether this tap is allowed, so quick repeated taps from the list
        // and the root do not start several detail screens.
        if (ClickThrottle.isClickAllowed()) {
            Context context = getContext();
            if (context != null) {
                WeatherDetailsActivity.Companion.start(context);
            }
        }
    }

    public final void setWeatherData(HourWeather[] dataInfo, RealtimeWeather realtimeWeather) {
        HourlyForecastAdapter hourlyForecastAdapter = this.adapter;
        if (hourlyForecastAdapter != null) {
            // ArraysKt.asList wraps the array rather than copying it, so the adapter receives a
            // list backed by dataInfo.
            hourlyForecastAdapter.setData(ArraysKt.asList(dataInfo), realtimeWeather);
        }
        // Runs even when no adapter is held, so the text rows stay current while the list is not
        // updated.
        setRealtimeWeather(realtimeWeather);
    }

    public final void stopAnimation() {
        // Stops a running fling of the list (nested scrolling is disabled in onFinishInflate).
        this.binding.hourRecyclerView.stopScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Until the next attach, setWeatherData still updates the text views but not the list.
        this.adapter = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The list still holds the adapter and its rows after a detach, so it is taken back.
        this.adapter = (HourlyForecastAdapter) this.binding.hourRecyclerView.getAdapter();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The adapter is created only here, and onAttachedToWindow reads back this same instance
        // from the list.
        this.adapter = new HourlyForecastAdapter(getContext());
        this.binding.hourRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        this.binding.hourRecyclerView.setAdapter(this.adapter);
        this.binding.hourRecyclerView.setFocusable(false);
        this.binding.hourRecyclerView.setNestedScrollingEnabled(false);
        this.binding.hourRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            // The detector belongs to this one touch listener and reports only single taps, which
            // log an event and then open the details screen.
            public final GestureDetector gestureDetector = new GestureDetector(WeatherHourStateDisplay.this.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    EventTracker.ClickTracker.track("event_15forecast_click", "location", "home");
                    WeatherHourStateDisplay.openDetailsOnTap(WeatherHourStateDisplay.this);
                    return true;
                }
            });

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // When the detector handles a single tap, true is returned and the list does not
                // receive that event, and otherwise the list handles the touch and still scrolls.
                return this.gestureDetector.onTouchEvent(motionEvent);
            }
        });
        // Logs drag starts on this list with the location "home".
        this.binding.hourRecyclerView.addOnScrollListener(new HourScrollListener());
        // Taps on the card outside the list open the details screen without the tap event that the
        // list logs.
        this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WeatherHourStateDisplay.openDetailsOnTap(WeatherHourStateDisplay.this);
            }
        });
    }
}
