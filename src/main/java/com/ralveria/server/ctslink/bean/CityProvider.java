/*
 * Adapts a CityItem to LocationDetail by reading each value from the item on every call. The area
 * code is the item's code, and the id code is always empty.
 */
package com.ralveria.server.ctslink.bean;

import app.scenic.model.CityItem;
import app.scenic.model.LocationDetail;

/**
 * A city (district) the user added. It is identified by its weather area code.
 */
public final class CityProvider extends LocationDetail {

    private final CityItem extra;

    /**
     * extra must not be null, since every getter dereferences it.
     */
    public CityProvider(CityItem extra) {
        this.extra = extra;
    }

    @Override
    public String getName() {
        return extra.getName();
    }

    @Override
    public double getLon() {
        return extra.getLongitude();
    }

    @Override
    public double getLat() {
        return extra.getLatitude();
    }

    @Override
    public String getAreaCode() {
        return extra.getCode();
    }

    @Override
    public String getIdCode() {
        return "";
    }

    @Override
    public CityItem getExtra() {
        return extra;
    }
}
