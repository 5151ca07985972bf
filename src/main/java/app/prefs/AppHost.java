/*
 * Bundles what every page store needs: the application context, the policy storage and two
 * handlers, each on a HandlerThread that the constructor starts. getOverlay selects the storage
 * items of one page and keys them for lookup.
 */
package app.prefs;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.config.prefs.proto.ConfigItem;
import app.config.prefs.proto.ProtoStore;

/**
 * Host of the policy page stores: the context, the handler that loads and writes the files, the
 * handler that notifies listeners, and the overlay of each page taken from the policy storage.
 * Both handlers run on their own threads, so a reader on the UI thread can wait for the first load.
 */
public class AppHost {
    public final Context context;
    public final ProtoStore storage;
    private final Handler mainHandler;
    private final Handler workerHandler;

    public AppHost(final Context context, final ProtoStore storage) {
        this.context = context;
        this.storage = storage;
        final HandlerThread ioThread = new HandlerThread("prefs-io");
        ioThread.start();
        // mainHandler's looper runs on the thread started as prefs-io, so work posted to it never
        // runs on the UI thread.
        mainHandler = new Handler(ioThread.getLooper());
        final HandlerThread notifyThread = new HandlerThread("prefs-notify");
        notifyThread.start();
        // workerHandler runs on the separate prefs-notify thread, so notifications never wait
        // behind file work.
        workerHandler = new Handler(notifyThread.getLooper());
    }

    public Context getContext() {
        return context;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public Handler getWorkerHandler() {
        return workerHandler;
    }

    /**
     * The enabled storage items of the page, by key. Disabled items leave the key to the local
     * value or the caller's default.
     */
    public Map<String, ConfigItem> getOverlay(final String fileName) {
        // A new map on every call; it is empty when there is no storage or no item list.
        final Map<String, ConfigItem> overlay = new HashMap<String, ConfigItem>();
        if (storage == null || storage.items == null)
            return overlay;
        // Null items, disabled items and items of other pages are skipped. When two enabled items
        // of the page share a key, the later one in storage.items replaces the earlier one.
        // fileName must be non-null because equals is called on it.
        for (final ConfigItem item : storage.items)
            if (item != null && item.enabled && fileName.equals(item.page))
                overlay.put(item.key, item);
        return overlay;
    }

    /**
     * Only logs the page name.
     */
    public void onStoreChanged(final String fileName) {
        Log.d("AppHost", "store changed: " + fileName);
    }
}
