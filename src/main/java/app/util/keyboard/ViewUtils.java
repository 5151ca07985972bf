package app.util.keyboard;

import android.view.View;

/**
 * Visibility helpers: show = VISIBLE, hide = INVISIBLE (keeps its space), collapse = GONE. The
 * extensions View.showView()/hideView() and ViewExt call the same methods.
 */
public class ViewUtils {
    protected ViewUtils() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void collapse(View view) {
        view.setVisibility(View.GONE);
    }
}
