/*
 * Exposes the app's app_name string resource id under this package.
 */
package com.zenralix.protobuf;

public final class R$string {
    public static final int app_name = com.ralveria.server.ctslink.R.string.app_name;
}
