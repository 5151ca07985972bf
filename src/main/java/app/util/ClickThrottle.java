/*
 * One throttle shared by every caller: the last allowed time is static, so a click on any button
 * blocks clicks on all others for 500 ms.
 */
package app.util;

import android.os.SystemClock;

/** Lets a click through only when the previous allowed click is at least 500 ms old. */
public final class ClickThrottle {
    private static final long MIN_INTERVAL_MS = 500L;
    /**
     * Starting at -500 lets the first click pass, because now - (-500) is at least 500 for any now
     * from 0. Example: of clicks at 1000, 1300 and 1500 ms, the first and third pass. 1300 is
     * refused and, since it is not remembered, it does not delay 1500.
     */
    private static long lastClickTime = -MIN_INTERVAL_MS;

    private ClickThrottle() {
    }

    /** True when the click may go ahead; the time of an allowed click is remembered. */
    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        // A clock behind the last click (restarted) lets the click through.
        if (now >= lastClickTime && now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** The name most callers use: the same as {@link #isClickAllowed()} (true = click allowed). */
    public static boolean isRapidClick() {
        return isClickAllowed();
    }
}
