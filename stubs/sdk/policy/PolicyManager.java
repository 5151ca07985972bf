// Stand-in for sdk.policy.PolicyManager of a company-private remote policy SDK. It makes no call
// to the policy URL: each page is a local store (app.prefs.CachedPreferences) whose overlay holds
// the enabled items of the configured default storage, so pages answer the defaults callers give.
package sdk.policy;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.config.prefs.PrefsStore;
import app.prefs.AppHost;
import app.prefs.CachedPreferences;

public final class PolicyManager {
    private static PolicyManager instance;

    private final PolicyConfig config;
    private final AppHost host;
    private final Map<String, CachedPreferences> pages = new HashMap<>();
    private final Map<String, String> params;

    private PolicyManager(Context context, PolicyConfig config) {
        this.config = config;
        this.host = new AppHost(context.getApplicationContext() != null ? context.getApplicationContext() : context, config.storage);
        this.params = new LinkedHashMap<>(config.params);
    }

    public static synchronized void init(Context context, PolicyConfig config) {
        if (instance == null) {
            instance = new PolicyManager(context, config);
        }
    }

    public static synchronized PolicyManager get() {
        if (instance == null) {
            throw new IllegalStateException("PolicyManager.init has not run");
        }
        return instance;
    }

    public long getPolicyVersion() {
        return config.storage != null ? config.storage.version : 0L;
    }

    public synchronized PrefsStore getPage(String page) {
        CachedPreferences prefs = pages.get(page);
        if (prefs == null) {
            prefs = new CachedPreferences(host, page);
            pages.put(page, prefs);
        }
        return prefs;
    }

    /** Adds request parameters for the next policy request (never sent by the stand-in). */
    public synchronized void updatePolicy(Map<String, String> extra) {
        if (extra != null) {
            params.putAll(extra);
        }
    }

    public synchronized Map<String, String> getParams() {
        return new LinkedHashMap<>(params);
    }
}
