/*
 * Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map), which is not served here: the
 * renderer is plain in this build, so there is no native engine to start.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        // Nothing to load: the stand-in map needs no engine, key check or network.
    }
}
