/*
 * Presents one named preference file as a merged view of two sources: a ProtoPreferences store
 * kept on disk, and an overlay map of ConfigItem values fetched from the AppHost for the same file
 * name. Each typed getter looks up the key in the overlay first. A key with no overlay item, or a
 * persisted item that the local store already holds, is read from the local store. Otherwise the
 * overlay item's value or the default is returned. Writes go through CachedEditor, which refuses
 * keys whose overlay item is not persisted. The overlay is fetched lazily and can be swapped by
 * reloadOverlay, which then notifies listeners with a null key.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.util.Base64;

import app.config.prefs.PrefsStore;
import app.config.prefs.proto.ConfigItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class CachedPreferences implements PrefsStore {

    /**
     * Names the backing file: ProtoPreferences builds its data, backup and lock paths from it, and
     * it is the argument passed to host.getOverlay.
     */
    public final String fileName;
    public final ProtoPreferences prefs;

    public final AppHost host;

    /**
     * Volatile so that the unlocked checks in loadOverlay see a map published by another thread.
     * It stays null until the first lookup, and this class only replaces it as a whole, never
     * edits it.
     */
    public volatile Map<String, ConfigItem> overlay;

    public CachedPreferences(final AppHost host, final String fileName) {
        this.host = host;
        this.fileName = fileName;
        // The file name must already be set at this point, because the ProtoPreferences
        // constructor reads it through getFileName to build its paths.
        this.prefs = new ProtoPreferences(host, this);
    }

    // Static helper: Parse a JSON array string into a typed array
    public static <T> T[] parseJsonArray(String json, T[] defaultValue) {
        // Any failure falls back to defaultValue: malformed text, an element that is not a T when
        // the array is built, or a null defaultValue. For example, "[\"a\",\"b\"]" with a String[]
        // default gives {"a","b"}, while "" is rejected by JSONArray and returns defaultValue.
        try {
            JSONArray arr = new JSONArray(json);
            int length = arr.length();
            List<T> result = new ArrayList<>();
            for (int i = 0; i < length; i++)
                result.add((T) arr.get(i));

            // A zero-length copy of defaultValue gives the element type without writing into the
            // caller's array.
            return result.toArray(Arrays.copyOf(defaultValue, 0));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public boolean contains(final String key) {
        // True if either source holds the key. Unlike the getters, the persisted flag plays no
        // part here.
        final ConfigItem item = loadOverlay().get(key);
        return prefs.contains(key) || (item != null);
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public Map<String, Object> getAll() {
        // Overlay values go in first and persisted local values overwrite them. For example, with
        // overlay a=1 (persisted) and local a=2, b=3, the result is a=2, b=3. If a is not
        // persisted, its local entry is skipped and the result is a=1, b=3.
        final Map<String, Object> current = prefs.getAll();
        final Map<String, Object> merged = new HashMap<String, Object>();

        for (final Map.Entry<String, ConfigItem> entry : loadOverlay().entrySet())
            merged.put(entry.getKey(), ProtoPreferences.toPrefValue(entry.getValue()));

        for (final Map.Entry<String, Object> entry : current.entrySet()) {
            final String key = entry.getKey();
            if (isPersisted(key))
                merged.put(key, entry.getValue());
        }

        return merged;
    }

    @Override
    public boolean getBoolean(final String key, final boolean defValue) {
        // Three cases: with no overlay item the value is read locally; with a persisted item that
        // has a local value, the local value wins; otherwise the overlay item supplies the value
        // if it carries a boolean, else defValue. A persisted item with no local value thus acts
        // as the default until something is written.
        final ConfigItem item = loadOverlay().get(key);
        if ((item == null) || (item.persisted && prefs.contains(key)))
            return prefs.getBoolean(key, defValue);

        return item.hasBoolean() ? item.getBoolean() : defValue;
    }

    @Override
    public float getFloat(final String key, final float defValue) {
        // Same three-way choice as getBoolean, using the item's float field.
        final ConfigItem item = loadOverlay().get(key);
        if ((item == null) || (item.persisted && prefs.contains(key)))
            return prefs.getFloat(key, defValue);

        return item.hasFloat() ? item.getFloat() : defValue;
    }

    @Override
    public int getInt(final String key, final int defValue) {
        final ConfigItem item = loadOverlay().get(key);
        if ((item == null) || (item.persisted && prefs.contains(key)))
            return prefs.getInt(key, defValue);

        return item.hasInt() ? item.getInt() : defValue;
    }

    @Override
    public long getLong(final String key, final long defValue) {
        final ConfigItem item = loadOverlay().get(key);
        if ((item == null) || (item.persisted && prefs.contains(key)))
            return prefs.getLong(key, defValue);

        return item.hasLong() ? item.getLong() : defValue;
    }

    @Override
    public String getString(final String key, final String defValue) {
        final ConfigItem item = loadOverlay().get(key);
        if ((item == null) || (item.persisted && prefs.contains(key)))
            return prefs.getString(key, defValue);

        return item.hasString() ? item.getString() : defValue;
    }

    @Override
    public Set<String> getStringSet(final String key, final Set<String> defValue) {
        final ConfigItem item = loadOverlay().get(key);
        if ((item == null) || (item.persisted && prefs.contains(key)))
            return prefs.getStringSet(key, defValue);

        // An item without a string set, or one whose array is null, yields defValue. Otherwise a
        // new HashSet is built from the item's array.
        if (!item.hasStringSet() || (item.getStringSet() == null) || (item.getStringSet().values == null))
            return defValue;

        return new HashSet<String>(Arrays.asList(item.getStringSet().values));
    }

    public String[] getStringArray(final String key, final String[] defValue) {
        final ConfigItem item = loadOverlay().get(key);
        if ((item == null) || (item.persisted && prefs.contains(key))) {
            // Locally the array is kept as JSON text in a string entry. A missing key gives "",
            // which fails to parse and so returns defValue.
            final String json = prefs.getString(key, "");
            return parseJsonArray(json, defValue);
        }

        // Returns the overlay item's own array reference rather than a copy.
        return item.hasStringSet() ? item.getStringSet().values : defValue;
    }

    @Override
    public byte[] getBytes(final String key, final byte[] defValue) {
        final ConfigItem item = loadOverlay().get(key);
        if ((item == null) || (item.persisted && prefs.contains(key))) {
            try {
                // Local byte values are kept as Base64 text. An absent key gives null, which fails to
                // decode, and any decode failure returns defValue.
                final String value = prefs.getString(key, null);
                return Base64.decode(value, Base64.DEFAULT);
            } catch (final Throwable exc) {
                return defValue;
            }
        }

        return item.hasBytes() ? item.getBytes() : defValue;
    }

    // Keys without an overlay entry are always stored locally.
    public boolean isPersisted(final String key) {
        final ConfigItem item = loadOverlay().get(key);
        if (item != null)
            return item.persisted;
        else
            return true;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        // Listeners live in the local store, so they fire for local commits, sync and
        // reloadOverlay, and they receive this object as the source.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public void sync() {
        // Rereads the local file from disk and notifies listeners only of keys whose items were
        // added, removed or whose bytes changed.
        prefs.syncAndNotify();
    }

    public void reloadOverlay() {
        // The new overlay is stored before listeners are told. The null key makes each listener
        // fire once without naming keys, because no per-key difference of the overlay is computed.
        overlay = host.getOverlay(fileName);
        prefs.notifyChanged(null);
    }

    @Override
    public CachedEditor edit() {
        // Each call wraps a new local editor, so edits started by separate calls are committed
        // independently.
        return new CachedEditor(prefs.edit());
    }

    /**
     * Guards key-specific writes against the overlay: a key whose overlay item is not persisted
     * throws UnsupportedOperationException at put or remove time, before anything reaches the
     * local editor. Each method returns this, so chained calls stay inside the guard.
     */
    public final class CachedEditor implements StoreEditor {
        public final SharedPreferences.Editor editor;

        public CachedEditor(final SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        @Override
        public SharedPreferences.Editor putBoolean(final String key, final boolean value) {
            return putPersistentBoolean(key, value);
        }

        public StoreEditor putPersistentBoolean(final String key, final boolean value) {
            // The check reads the current overlay on every call, so a key can become writable or
            // read-only after reloadOverlay.
            if (!isPersisted(key))
                throw new UnsupportedOperationException();

            editor.putBoolean(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putFloat(final String key, final float value) {
            return putPersistentFloat(key, value);
        }

        public StoreEditor putPersistentFloat(final String key, final float value) {
            if (!isPersisted(key))
                throw new UnsupportedOperationException();

            editor.putFloat(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putInt(final String key, final int value) {
            return putPersistentInt(key, value);
        }

        public StoreEditor putPersistentInt(final String key, final int value) {
            if (!isPersisted(key))
                throw new UnsupportedOperationException();

            editor.putInt(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putLong(final String key, final long value) {
            return putPersistentLong(key, value);
        }

        public StoreEditor putPersistentLong(final String key, final long value) {
            if (!isPersisted(key))
                throw new UnsupportedOperationException();

            editor.putLong(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putString(final String key, final String value) {
            return putPersistentString(key, value);
        }

        public StoreEditor putPersistentString(final String key, final String value) {
            if (!isPersisted(key))
                throw new UnsupportedOperationException();

            editor.putString(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putStringSet(final String key, final Set<String> values) {
            return putPersistentStringSet(key, values);
        }

        public StoreEditor putPersistentStringSet(final String key, final Set<String> values) {
            if (!isPersisted(key))
                throw new UnsupportedOperationException();

            editor.putStringSet(key, values);
            return this;
        }

        @Override
        public SharedPreferences.Editor remove(final String key) {
            return removePersistent(key);
        }

        public StoreEditor removePersistent(final String key) {
            if (!isPersisted(key))
                throw new UnsupportedOperationException();

            editor.remove(key);
            return this;
        }

        @Override
        public SharedPreferences.Editor clear() {
            return clearEntries();
        }

        public StoreEditor clearEntries() {
            // Not guarded: it clears every local entry, including local copies of persisted
            // overlay keys, which then read back their overlay values.
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            // Blocks until the local editor has written on the main handler and returns that
            // write's result.
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }

    // Loads the overlay lazily; an empty overlay is fetched again on the next access.
    public final Map<String, ConfigItem> loadOverlay() {
        // Double-checked: the outer test skips locking once a non-empty map is held, and the inner
        // test stops two threads that both saw an empty map from fetching twice. While the host
        // keeps returning an empty map, every lookup takes the lock and fetches again.
        if ((overlay == null) || overlay.isEmpty())
            synchronized (this) {
                if ((overlay == null) || overlay.isEmpty())
                    overlay = host.getOverlay(fileName);
            }

        return overlay;
    }

}
