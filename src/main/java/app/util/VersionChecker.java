/*
 * Reports whether the installed package carries the debuggable flag. isSpecialVersion masks the
 * application's flags with FLAG_DEBUGGABLE, so the answer follows the build and never a stored
 * setting.
 */
package app.util;

import android.content.pm.ApplicationInfo;

import com.ralveria.server.ctslink.App;

/**
 * Tells whether this is the special version, which shows extra device info in settings: a
 * debuggable build (the installed package's debuggable flag, which a debug build carries).
 */
public final class VersionChecker {
    public static final VersionChecker instance = new VersionChecker();

    private VersionChecker() {
    }

    public boolean isSpecialVersion() {
        return (App.Companion.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
