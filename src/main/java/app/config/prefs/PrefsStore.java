/*
 * Adds byte-array reads and a typed editor to SharedPreferences, and gives one setValue entry that
 * turns any supported Java value into a single editor call and commits it with apply.
 */
package app.config.prefs;

import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONArray;

import java.util.Arrays;
import java.util.Set;

import app.prefs.StoreEditor;

/**
 * A policy page: SharedPreferences plus byte values, written through a StoreEditor.
 */
public interface PrefsStore extends SharedPreferences {

    byte[] getBytes(String key, byte[] defValue);

    @Override
    StoreEditor edit();

    /**
     * Writes one value by its type and applies it; null removes the key. Byte and string arrays
     * are stored the way CachedPreferences reads them back (Base64 and JSON array text).
     */
    @SuppressWarnings("unchecked")
    default void setValue(String key, Object value) {
        // Each call opens its own editor, so every setValue is a separate, separately applied
        // edit; writing several keys together needs edit() directly.
        SharedPreferences.Editor editor = edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else if (value instanceof byte[]) {
            editor.putString(key, Base64.encodeToString((byte[]) value, Base64.DEFAULT));
        } else if (value instanceof String[]) {
            editor.putString(key, new JSONArray(Arrays.asList((String[]) value)).toString());
        } else {
            // Anything else, a String or a Double included, is stored as its String.valueOf text,
            // so 2.5d becomes the string "2.5", not a float.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background,
        // reporting no failure to the caller.
        editor.apply();
    }
}
