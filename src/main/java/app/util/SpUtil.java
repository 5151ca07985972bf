/*
 * Reads and writes boolean flags in the private SharedPreferences file "sp_util" through the
 * single helper instance. Each call fetches the file anew from App's instance, so the application
 * must already exist; putBoolean uses apply, which writes in the background.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralveria.server.ctslink.App;

/**
 * The app's own small flags, in the SharedPreferences file "sp_util".
 */
public final class SpUtil {
    public static final SpUtil helper = new SpUtil();

    private SpUtil() {
    }

    private SharedPreferences prefs() {
        return App.Companion.getInstance().getSharedPreferences("sp_util", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
