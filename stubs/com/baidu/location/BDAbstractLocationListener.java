/*
 * Stand-in for the Baidu location SDK (com.baidu.location, BaiduLBS_Android), which no public
 * registry serves: the listener base class the app extends.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
