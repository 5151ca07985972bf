/*
 * Logs a 24-hour-list slide event with the fixed location "home" each time the user starts
 * dragging the list it is attached to.
 */
package com.ralveria.server.ctslink.function.home.widget;

import androidx.recyclerview.widget.RecyclerView;

import app.util.analytics.EventTracker;

public final class HourScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            EventTracker.ClickTracker.track("event_slide_24hours_weather_show", "location", "home");
        }
    }
}
