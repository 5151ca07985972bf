/*
 * Adapts a WeatherScenicBean to LocationDetail by forwarding every getter to it, including both
 * codes. Of the three adapters, it is the only one with a non-empty id code source.
 */
package com.ralveria.server.ctslink.bean;

import app.scenic.model.LocationDetail;
import app.scenic.model.WeatherScenicBean;

/**
 * A scenic spot the user added. It carries both its area code and its own id code.
 */
public final class ScenicProvider extends LocationDetail {

    private final WeatherScenicBean extra;

    /**
     * Only the reference is stored, so each getter reads the bean's current values; extra must not
     * be null.
     */
    public ScenicProvider(WeatherScenicBean extra) {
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
        return extra.getAreaCode();
    }

    @Override
    public String getIdCode() {
        return extra.getIdCode();
    }

    @Override
    public WeatherScenicBean getExtra() {
        return extra;
    }
}
