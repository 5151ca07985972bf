/*
 * RecyclerView that decides on each move whether its parent may intercept the gesture, so a nested
 * list and an enclosing pager can share drags.
 */
package com.ralveria.server.ctslink.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewAtViewPager2 extends RecyclerView {
    /**
     * Set only on ACTION_DOWN, so each move is measured against where the gesture started, not
     * against the previous move.
     */
    public int lastTouchX;
    public int lastTouchY;

    public RecyclerViewAtViewPager2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Keeps the parent pager from intercepting while this list can still scroll in the drag direction.
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // ACTION_DOWN records the start point and claims the gesture until a move decides the axis.
        if (action == MotionEvent.ACTION_DOWN) {
            this.lastTouchX = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            this.lastTouchY = y;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action != MotionEvent.ACTION_UP) {
            if (action != MotionEvent.ACTION_MOVE) {
                if (action == MotionEvent.ACTION_CANCEL) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            } else {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // The axis with the larger total displacement wins; a tie counts as vertical.
                if (Math.abs(x - this.lastTouchX) > Math.abs(y - this.lastTouchY)) {
                    // The delta is start minus current, so a finger moving left from 300 to 250
                    // asks canScrollHorizontally(50); if the list cannot scroll that way, the
                    // parent may take the drag.
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(this.lastTouchX - x));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(this.lastTouchY - y));
                }
            }
        } else {
            // On ACTION_UP, and likewise ACTION_CANCEL above, the parent is free to intercept
            // again; other action values leave the last request in place.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}
