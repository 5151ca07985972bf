/*
 * Stand-in for the Baidu location SDK (com.baidu.location): a device without the SDK. start()
 * answers every registered listener once, on the main thread, with the position a run chooses
 * through system properties:
 *   baidu.location.lon, baidu.location.lat   coordinates (both needed for a fix)
 *   baidu.location.district, baidu.location.street, baidu.location.poi   address parts
 *   baidu.location.type   location type of the fix (default 61, GPS)
 * Without coordinates it reports type 62 (no fix), as the SDK does when it cannot locate.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final LocationClientOption option;

    /**
     * The context is ignored and the option is kept but never read, while the SDK locates
     * according to its option.
     */
    public LocationClient(Context context, LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        final BDLocation location = currentLocation();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    static BDLocation currentLocation() {
        // A value that is not a number throws NumberFormatException out of start() itself, before
        // anything is posted.
        String lon = System.getProperty("baidu.location.lon");
        String lat = System.getProperty("baidu.location.lat");
        if (lon == null || lat == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, "无法获取有效定位依据，定位失败",
                    0.0, 0.0, null, null, null);
        }
        String poi = System.getProperty("baidu.location.poi");
        int type = Integer.parseInt(System.getProperty("baidu.location.type",
                String.valueOf(BDLocation.TypeGpsLocation)));
        return new BDLocation(type, "定位成功", Double.parseDouble(lon), Double.parseDouble(lat),
                System.getProperty("baidu.location.district", ""),
                System.getProperty("baidu.location.street", ""),
                poi == null ? null : new PoiRegion(poi));
    }
}
