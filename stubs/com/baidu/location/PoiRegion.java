/*
 * Stand-in for the Baidu location SDK (com.baidu.location): the POI region a fix lies in.
 */
package com.baidu.location;

public final class PoiRegion {

    private final String name;

    public PoiRegion(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
