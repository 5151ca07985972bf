// Stand-in for sdk.attribution.Attribution of a company-private install-attribution SDK. It never
// attributes and makes no network calls: the server and listener are only kept, no callback is
// made and there is never stored attribution data.
package sdk.attribution;

import android.content.Context;

public final class Attribution {
    private static String appKey;
    private static String serverUrl;
    private static String type;
    private static AttributionListener listener;

    private Attribution() {
    }

    public static void setServer(String key, String url) {
        appKey = key;
        serverUrl = url;
    }

    public static void register(Context context, String attributionType, AttributionListener attributionListener) {
        type = attributionType;
        listener = attributionListener;
    }

    /** The stored attribution of this install: always none. */
    public static AttributionInfo.Data getData(Context context) {
        return null;
    }
}
