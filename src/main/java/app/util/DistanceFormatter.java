/*
 * Picks metres below 1000 and rounded kilometres from 1000 up, using integer tenths so that no
 * float text is printed.
 */
package app.util;

/** Distances in metres as labels: under 1 km "800米", else kilometres with one decimal, "12.5公里". */
public final class DistanceFormatter {
    public static final DistanceFormatter instance = new DistanceFormatter();

    private DistanceFormatter() {
    }

    public String formatDistance(int meters) {
        // Negative values take this branch too: -5 gives "-5米".
        if (meters < 1000) {
            return meters + "米";
        }
        // Whole kilometres lose the ".0": 10000 -> "10公里", 12500 -> "12.5公里".
        int tenths = Math.round(meters / 100f);
        return (tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10)) + "公里";
    }
}
