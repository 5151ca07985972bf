/*
 * Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map), which is not served here: the
 * map renderer is plain here, so a marker image is never drawn; this type only fills the marker
 * slot of MyLocationConfiguration (callers pass null for the default marker).
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private BitmapDescriptor() {
    }
}
