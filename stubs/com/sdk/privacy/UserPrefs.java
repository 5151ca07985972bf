// Stand-in for com.sdk.privacy.UserPrefs of a company-private SDK bundle: the SDK's record of the
// user's consent to the privacy policy.
package com.sdk.privacy;

import android.content.Context;

public final class UserPrefs {
    private static final String FILE = "sdk_privacy";
    private static final String KEY_AGREED = "agreed";

    private UserPrefs() {
    }

    public static void setAgreed(Context context, boolean agreed) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, agreed).apply();
    }

    public static boolean isAgreed(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false);
    }
}
