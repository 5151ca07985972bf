/*
 * Gives the static show, hide and collapse of ViewUtils another class name and adds nothing.
 */
package app.weather.main.core.ext;

import app.util.keyboard.ViewUtils;

/** The name WeatherDetailsActivity uses for {@link ViewUtils}; show/hide are inherited from it. */
public final class ViewExt extends ViewUtils {
    private ViewExt() {
    }
}
