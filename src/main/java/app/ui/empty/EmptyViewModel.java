/*
 * A LocationViewModel subclass that adds no fields or behaviour of its own.
 */
package app.ui.empty;

import app.base.ui.LocationViewModel;

public final class EmptyViewModel extends LocationViewModel {
}
