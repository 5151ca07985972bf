// Stand-in for startup.Bootstrap of a company-private start-up SDK: records that start-up ran.
package startup;

import android.content.Context;

public final class Bootstrap {
    private static Context appContext;

    private Bootstrap() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return appContext;
    }
}
