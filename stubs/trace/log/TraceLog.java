// Stand-in for trace.log.TraceLog of a company-private tracing library: writes to logcat.
package trace.log;

import android.util.Log;

public final class TraceLog {
    private TraceLog() {
    }

    public static void log(String message) {
        Log.d("TraceLog", String.valueOf(message));
    }
}
