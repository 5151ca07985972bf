/*
 * Shows one almanac day as a clickable summary card: setDisplayDataInfo fills the title, date line
 * and the two should/avoid rows, each row marked with a coloured label drawable. onFinishInflate
 * makes the whole card open CalendarActivity after logging a click event. That event carries
 * trackLocation, which is read when the tap happens, so setTrackLocationValue can be called at any
 * time before the user taps.
 */
package com.ralveria.server.ctslink.function.forecast.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.ralveria.server.ctslink.function.calendar.CalendarActivity;
import com.ralveria.server.ctslink.R;

import app.databinding.AbstractSummaryBinding;
import app.weather.client.core.ui.drawable.LabelDrawableFactory;
import app.util.analytics.Analytics;
import app.util.analytics.EventTracker;

import model.AlmanacDay;

public final class ForecastLunarCalendarView extends FrameLayout {
    public final AbstractSummaryBinding binding;
    /**
     * Starts empty and is sent as the "location" property of the click event until
     * setTrackLocationValue replaces it.
     */
    public String trackLocation = "";

    public ForecastLunarCalendarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_forecast_lunar_calendar_layout, this, true);
    }

    /**
     * Static accessor that the anonymous click listener uses to read the current location value.
     */
    public static final String getTrackLocation(ForecastLunarCalendarView forecastLunarCalendarView) {
        return forecastLunarCalendarView.trackLocation;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The listener is set once, after the layout is inflated, so that binding.rootLayout
        // exists.
        this.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Analytics.PropsBuilder propsBuilder = new Analytics.PropsBuilder();
                propsBuilder.putProp("location", ForecastLunarCalendarView.getTrackLocation(ForecastLunarCalendarView.this));
                EventTracker.trackEvent("event_calendar_click", propsBuilder.getProps());
                Intent intent = new Intent(ForecastLunarCalendarView.this.getContext(), CalendarActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, a CalendarActivity already in the task is brought
                // forward and the activities above it are closed, so repeated taps do not stack
                // new copies.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ForecastLunarCalendarView.this.getContext().startActivity(intent);
            }
        });
    }

    @SuppressLint({"SetTextI18n"})
    public final void setDisplayDataInfo(AlmanacDay almanacDay) {
        this.binding.titleText.setText(almanacDay.title);
        // The lunar date and the solar term are joined by two spaces, and both fields are placed
        // as they are.
        this.binding.valueText.setText(almanacDay.lunarDate + "  " + almanacDay.solarTerm);
        this.binding.tvShould.setText(almanacDay.should);
        // A null or empty avoid value shows a fixed placeholder string instead, while the should
        // row gets no such fallback.
        this.binding.tvAvoid.setText(TextUtils.isEmpty(almanacDay.avoid) ? "暂无" : almanacDay.avoid);
        String fittingLabel = getContext().getResources().getString(R.string.app_calendar_fitting);
        String tabooLabel = getContext().getResources().getString(R.string.app_calendar_taboo);
        // The dimension is truncated to whole pixels and used as both the width and height of each
        // label icon.
        int iconSize = (int) getContext().getResources().getDimension(R.dimen.texture_normal_size_12);
        ShapeDrawable fittingDrawable = LabelDrawableFactory.getInstance().create(fittingLabel, Color.parseColor("#FF09A75C"));
        ShapeDrawable tabooDrawable = LabelDrawableFactory.getInstance().create(tabooLabel, Color.parseColor("#FFFC3E3E"));
        // setCompoundDrawablesRelative draws with the bounds already on the drawable, so without
        // these setBounds calls the icons would have zero size.
        fittingDrawable.setBounds(0, 0, iconSize, iconSize);
        tabooDrawable.setBounds(0, 0, iconSize, iconSize);
        this.binding.tvShould.setCompoundDrawablesRelative(fittingDrawable, null, null, null);
        this.binding.tvAvoid.setCompoundDrawablesRelative(tabooDrawable, null, null, null);
    }

    public final void setTrackLocationValue(String value) {
        this.trackLocation = value;
    }
}
