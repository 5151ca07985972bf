/*
 * Converts whole dp and sp values to pixels with TypedValue.applyDimension and the given context's
 * display metrics; at density 2.0, dpToPx(16) gives 32f.
 */
package app.module.common.core.util;

import android.content.Context;
import android.util.TypedValue;

/** dp and sp to pixels, with the context's display metrics. */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static float dpToPx(int dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * sp also follows the user's font scale, so the result can differ from dpToPx for the same
     * number.
     */
    public static float spToPx(int sp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
