/*
 * Renders a view's current drawing into a new ARGB_8888 bitmap; a view with zero width or height
 * makes Bitmap.createBitmap throw.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Draws the laid-out view into a new bitmap of the view's size. */
    public static Bitmap createBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
