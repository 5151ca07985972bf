/*
 * Stand-in for the Baidu location SDK (com.baidu.location): request options. They are stored
 * only; the stand-in LocationClient always answers once.
 */
package com.baidu.location;

public final class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public boolean openGps;
    public boolean isNeedAddress;
    public boolean isOnceLocation;
    public boolean isNeedLocationPoiList;
    public LocationMode locationMode = LocationMode.Hight_Accuracy;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setOnceLocation(boolean isOnceLocation) {
        this.isOnceLocation = isOnceLocation;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        this.isNeedLocationPoiList = isNeedLocationPoiList;
    }
}
