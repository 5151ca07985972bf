// Stand-in for core.BaseApp of the company-private app base SDK (core.*): the Application base
// class. It forwards attachBaseContext to onAttachContext and onCreate to onCreateApp; the
// "Lazarus" keep-alive feature is only a flag here.
package core;

import android.app.Application;
import android.content.Context;

import com.zenralix.matrix.SystemInfo;

public abstract class BaseApp extends Application {
    private final boolean lazarusEnabled;
    private final boolean mainProcessOnly;
    private boolean lazarusPaused;

    public BaseApp(boolean lazarusEnabled, boolean mainProcessOnly) {
        this.lazarusEnabled = lazarusEnabled;
        this.mainProcessOnly = mainProcessOnly;
    }

    public abstract Callback getCallback();

    public void onAttachContext(Context context) {
    }

    public void onCreateApp() {
    }

    public void onMessage(String message) {
    }

    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        onAttachContext(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Secondary processes skip the app set-up when the app asked for main-process-only start.
        if (!mainProcessOnly || SystemInfo.isMainProcess(this)) {
            onCreateApp();
        }
    }

    public void pauseLazarus() {
        lazarusPaused = true;
    }

    public void resumeLazarus() {
        lazarusPaused = false;
    }

    public boolean isLazarusRunning() {
        return lazarusEnabled && !lazarusPaused;
    }
}
