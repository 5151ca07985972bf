/*
 * Supplies PermissionDialog with the coarse location permission and its text. It also holds
 * describePermissions, which the storage dialog uses as well.
 */
package app.ui.permission

import android.Manifest
import android.content.Context
import com.ralveria.server.ctslink.R

/**
 * Asks for the location permission, which finds the weather of the current city.
 */
class LocationPermissionDialog(context: Context) : PermissionDialog(context) {

    override fun getPermission(): String = Manifest.permission.ACCESS_COARSE_LOCATION

    /**
     * denied is passed in as phoneDenied, so true adds the phone permission line under the
     * location one.
     */
    override fun getDescription(context: Context, denied: Boolean): CharSequence =
        describePermissions(context, R.string.permission_location_title, R.string.permission_location_desc, denied)
}

/**
 * "title: description" of the asked permission; the phone permission line is added when it is
 * asked too (while it is not yet granted, see PermissionDialog.requestPermission).
 */
internal fun describePermissions(context: Context, titleRes: Int, descRes: Int, phoneDenied: Boolean): CharSequence {
    // The title and the description are joined by the full-width colon "：".
    val text = StringBuilder()
        .append(context.getString(titleRes)).append("：").append(context.getString(descRes))
    if (phoneDenied) {
        // With phoneDenied true the result has two lines, "<title>：<desc>" and then "<phone
        // title>：<phone desc>"; with false it has only the first.
        text.append('\n')
            .append(context.getString(R.string.permission_phone_title)).append("：")
            .append(context.getString(R.string.permission_phone_desc))
    }
    return text
}
