/*
 * Wraps ContextCompat.checkSelfPermission for one permission, for several, and for request
 * results. shouldRequestPermissions is only a null test on getNotGrantedPermissions, which returns
 * null rather than an empty array when nothing is missing.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty list counts as granted, so hasPermissions(context) with no names returns true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** True when at least one of the permissions is not granted yet. */
    public static boolean shouldRequestPermissions(Activity activity, String... permissions) {
        return getNotGrantedPermissions(activity, permissions) != null;
    }

    /** The permissions not granted yet, or null when all are granted. */
    public static String[] getNotGrantedPermissions(Context context, String[] permissions) {
        // A null array also gives null, so shouldRequestPermissions with a null array returns
        // false.
        if (permissions == null) {
            return null;
        }
        List<String> notGranted = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                notGranted.add(permission);
            }
        }
        // The missing permissions keep the order they were given in, ready to pass to a request.
        return notGranted.isEmpty() ? null : notGranted.toArray(new String[0]);
    }

    /** True when every result is PERMISSION_GRANTED (and there is at least one). */
    public static boolean isAllGranted(int[] grantResults) {
        // An empty result array, which a cancelled request delivers, counts as not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
