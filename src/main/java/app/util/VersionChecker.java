package app.util;

import com.ralveria.server.ctslink.BuildConfig;

/** Tells whether this is the special (debug) version, which shows extra device info in settings. */
public final class VersionChecker {
    public static final VersionChecker instance = new VersionChecker();

    private VersionChecker() {
    }

    public boolean isSpecialVersion() {
        return BuildConfig.DEBUG;
    }
}
