/*
 * Exposes the PolicyUtils singleton under another class name; INSTANCE is that same object.
 */
package com.ralveria.server.ctslink.util;

import app.util.PolicyUtils;

/**
 * The location and policy checks of PolicyUtils, under the name the main screen uses.
 */
public final class LocationUtil {
    public static final PolicyUtils INSTANCE = PolicyUtils.INSTANCE;

    private LocationUtil() {
    }
}
