/*
 * Stand-in for the Baidu location SDK (com.baidu.location): one location result with the members
 * the app reads. Location types as in the SDK: 61 GPS fix, 161 network fix, 62 no fix.
 */
package com.baidu.location;

public final class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final String locTypeDescription;
    private final double longitude;
    private final double latitude;
    private final String district;
    private final String street;
    private final PoiRegion poiRegion;

    /**
     * The SDK fills a location through setters on an empty instance, while this stub takes every
     * value once in its constructor and cannot be changed afterwards.
     */
    public BDLocation(int locType, String locTypeDescription, double longitude, double latitude,
                      String district, String street, PoiRegion poiRegion) {
        this.locType = locType;
        this.locTypeDescription = locTypeDescription;
        this.longitude = longitude;
        this.latitude = latitude;
        this.district = district;
        this.street = street;
        this.poiRegion = poiRegion;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public PoiRegion getPoiRegion() {
        return poiRegion;
    }
}
