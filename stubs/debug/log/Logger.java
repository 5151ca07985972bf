// Stand-in for debug.log.Logger of a company-private debug logging library: writes to logcat.
package debug.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        Log.d("DebugLogger", String.valueOf(message));
    }
}
