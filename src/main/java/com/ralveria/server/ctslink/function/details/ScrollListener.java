/*
 * Sends one analytics event each time a scrolled list changes into the dragging state. Idle and
 * settling changes send nothing.
 */
package com.ralveria.server.ctslink.function.details;

import androidx.recyclerview.widget.RecyclerView;

import app.util.analytics.EventTracker;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The user started dragging the date list.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            EventTracker.instance.track("event_slide_15forecast_show", "location", "weather_details");
        }
    }
}
