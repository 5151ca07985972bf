/*
 * Adapts a GpsItem to LocationDetail. The name and coordinates come from the item, and both codes
 * are always empty strings, unlike added cities and scenic spots.
 */
package com.ralveria.server.ctslink.bean;

import app.scenic.model.LocationDetail;

/**
 * The GPS place. Its weather is requested by coordinates only, so both codes are empty.
 */
public final class LocationProvider extends LocationDetail {

    private final GpsItem extra;

    /**
     * extra must not be null, since every getter dereferences it.
     */
    public LocationProvider(GpsItem extra) {
        this.extra = extra;
    }

    @Override
    public String getName() {
        return extra.getName();
    }

    @Override
    public double getLon() {
        return extra.getLon();
    }

    @Override
    public double getLat() {
        return extra.getLat();
    }

    @Override
    public String getAreaCode() {
        return "";
    }

    @Override
    public String getIdCode() {
        return "";
    }

    @Override
    public GpsItem getExtra() {
        return extra;
    }
}
