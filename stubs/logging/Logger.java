// Stand-in for logging.Logger of a company-private logging library: writes to logcat.
package logging;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        Log.d("Logger", String.valueOf(message));
    }
}
