/*
 * Turns each drag start on a RecyclerView into one EventTracker.track call under the key
 * "location". A fling or a programmatic scroll reports nothing, because neither enters the
 * dragging state.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.util.analytics.EventTracker;

/**
 * Reports the event, tagged with its location, once each time the user starts dragging the list.
 * Idle and settling states are ignored.
 */
public final class ScrollReportListener extends RecyclerView.OnScrollListener {
    private final String event;
    private final String location;

    public ScrollReportListener(String event, String location) {
        this.event = event;
        this.location = location;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // A finger that stops and drags again is counted again, since every new entry into the
        // dragging state reports.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            EventTracker.instance.track(event, "location", location);
        }
    }
}
