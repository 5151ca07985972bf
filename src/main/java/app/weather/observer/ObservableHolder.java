/*
 * Adds nothing; it behaves exactly like the LocationViewModel it extends.
 */
package app.weather.observer;

import app.base.ui.LocationViewModel;

public final class ObservableHolder extends LocationViewModel {
}
