/*
 * A FrameLayout that inflates its own layout and fills four text fields from one RealtimeWeather
 * record. setDisplayDataInfo ignores null, so the text from the previous call stays on screen.
 */
package com.ralveria.server.ctslink.function.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ralveria.server.ctslink.R;
import app.databinding.ForecastItemBinding;

import model.RealtimeWeather;

public final class WeatherStateDisplayView extends FrameLayout {
    public ForecastItemBinding binding;

    public WeatherStateDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the inflated layout becomes a direct child of this view,
        // and the binding keeps references to its fields.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_weather_state_display, this, true);
    }

    @SuppressLint({"SetTextI18n"})
    public final void setDisplayDataInfo(RealtimeWeather item) {
        if (item != null) {
            TextView temperatureView = this.binding.firstText;
            // The int cast drops any fraction toward zero, so 23.7 shows as 23° and -2.4 as -2°.
            temperatureView.setText((int) item.temperature + "°");
            TextView weatherStateView = this.binding.thirdText;
            weatherStateView.setText(item.weatherState);
            TextView windStateView = this.binding.fourthText;
            windStateView.setText(item.windState);
            TextView temperatureRangeView = this.binding.secondText;
            // Low and high are boxed and passed to the format string in that order, low first.
            temperatureRangeView.setText(getResources().getString(R.string.weather_city_temperature_format, Integer.valueOf(item.low), Integer.valueOf(item.high)));
        }
    }
}
