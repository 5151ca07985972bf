/*
 * Implements SharedPreferences over a protobuf file of ConfigItem records stored in a private app
 * directory, with an in-memory map as the copy that all reads use. The constructor posts the first
 * load to the main handler, and the getters block until reloadEntries has filled the map. Edits
 * are staged in a ProtoEditor, then applied to the map and written on the main handler under a
 * write lock. The new bytes go to a temporary file, the current file becomes the backup, and the
 * temporary file is renamed into place. Changed keys are reported to listeners on the worker
 * handler, with the owning CachedPreferences as the source.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.ConditionVariable;

import app.config.prefs.proto.ConfigItem;
import app.config.prefs.proto.ProtoStore;
import app.config.prefs.proto.StringArrayConfig;
import com.google.protobuf.nano.MessageNano;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ProtoPreferences implements SharedPreferences {

    public final AppHost host;
    public final CachedPreferences owner;
    /**
     * Also serves as the lock for every read and update of the loaded items. It is final, so it is
     * emptied and refilled rather than reassigned.
     */
    public final Map<String, ConfigItem> entries;
    /**
     * Taken as a read lock while the data and backup files are loaded, and as a write lock while a
     * commit writes them.
     */
    public final FileLockHandle lock;
    public final File dataFile;
    public final File backupFile;
    /**
     * Used as a set: the keys are the listeners and the values are placeholders. Registering the
     * same listener twice keeps one entry, so it is called once per key.
     */
    public final HashMap<OnSharedPreferenceChangeListener, Object> listeners = new HashMap<OnSharedPreferenceChangeListener, Object>();

    /**
     * Starts closed and is opened by reloadEntries. It is never closed again, so only reads made
     * before the first load wait.
     */
    public final ConditionVariable loaded;

    public ProtoPreferences(final AppHost host, final CachedPreferences owner) {
        final Context context = host.getContext();
        this.host = host;
        this.owner = owner;
        // Both files sit in the "mp_sp" private directory and are named from the owner's file
        // name; for example, "ui" gives ui.proto and ui.proto.bak.
        dataFile = new File(context.getDir("mp_sp", Context.MODE_PRIVATE), owner.getFileName() + ".proto");
        backupFile = new File(dataFile.getPath() + ".bak");
        final File lockFile = new File(context.getDir("mp_sp", Context.MODE_PRIVATE), owner.getFileName() + ".proto.lock");
        lock = new FileLockHandle(lockFile);
        entries = new HashMap<String, ConfigItem>();
        loaded = new ConditionVariable(false);
        // The load runs later on the main handler, so the constructor returns at once. Getters
        // must not be called on that handler's thread before this task runs, since they would wait
        // on loaded while the task waits behind them.
        host.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                reloadEntries();
            }
        });
    }

    @Override
    public Map<String, Object> getAll() {
        loaded.block();

        synchronized (entries) {
            final Map<String, Object> result = new HashMap<String, Object>();
            for (final Map.Entry<String, ConfigItem> entry : entries.entrySet()) {
                final String key = entry.getKey();
                final ConfigItem item = entry.getValue();
                if (item != null)
                    result.put(key, toPrefValue(item));
            }

            return result;
        }
    }

    @Override
    public boolean contains(final String key) {
        loaded.block();

        synchronized (entries) {
            return entries.containsKey(key);
        }
    }

    @Override
    public boolean getBoolean(final String key, final boolean defValue) {
        loaded.block();

        synchronized (entries) {
            boolean result = defValue;
            final ConfigItem item = entries.get(key);
            // The item's type tag is not checked here. defValue is used only when the key is
            // absent.
            if (item != null)
                result = item.getBoolean();

            return result;
        }
    }

    @Override
    public float getFloat(final String key, final float defValue) {
        loaded.block();

        synchronized (entries) {
            float result = defValue;
            final ConfigItem item = entries.get(key);
            if (item != null)
                result = item.getFloat();

            return result;
        }
    }

    @Override
    public int getInt(final String key, final int defValue) {
        loaded.block();

        synchronized (entries) {
            int result = defValue;
            final ConfigItem item = entries.get(key);
            if (item != null)
                result = item.getInt();

            return result;
        }
    }

    @Override
    public long getLong(final String key, final long defValue) {
        loaded.block();

        synchronized (entries) {
            long result = defValue;
            final ConfigItem item = entries.get(key);
            if (item != null)
                result = item.getLong();

            return result;
        }
    }

    @Override
    public String getString(final String key, final String defValue) {
        loaded.block();

        synchronized (entries) {
            String result = defValue;
            final ConfigItem item = entries.get(key);
            if (item != null)
                result = item.getString();

            return result;
        }
    }

    @Override
    public Set<String> getStringSet(final String key, final Set<String> defValues) {
        loaded.block();

        synchronized (entries) {
            Set<String> result = defValues;
            final ConfigItem item = entries.get(key);
            // A missing key, an item with no string set, or a null array yields defValues.
            // Otherwise a new set is built on each call.
            if ((item != null) && (item.getStringSet() != null) && (item.getStringSet().values != null)) {
                result = new HashSet<String>();
                Collections.addAll(result, item.getStringSet().values);
            }

            return result;
        }
    }

    @Override
    public Editor edit() {
        return new ProtoEditor();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        synchronized (listeners) {
            listeners.put(listener, new Object());
        }
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns null for a missing file and for any read or parse error. This lets reloadEntries
     * fall back to the backup file and then to an empty store. The whole file is read into one
     * buffer sized from its length.
     */
    public final ProtoStore readStore(final File file) {
        if (!file.exists())
            return null;

        try {
            final byte[] buffer = new byte[(int) file.length()];
            final FileInputStream stream = new FileInputStream(file);
            stream.read(buffer);
            stream.close();
            return ProtoStore.parseFrom(buffer);
        } catch (final Throwable exc) {
            return null;
        }
    }

    // Maps the stored type tag to the value returned by getAll().
    public static Object toPrefValue(final ConfigItem item) {
        // The tags that ProtoEditor sets, such as 11 in putBoolean and 32 in putStringSet, select
        // the matching getter here. An unknown tag gives null, and getAll still stores that null
        // under the key.
        switch (item.type) {
            case 11:
                return item.getBoolean();
            case 12:
                return item.getInt();
            case 13:
                return item.getLong();
            case 14:
                return item.getDouble();
            case 15:
                return item.getString();
            case 16:
                return item.getBytes();
            case 17:
                return item.getFloat();
            case 31:
                return item.getIntArray();
            case 32:
                return new HashSet<String>(Arrays.asList(item.getStringSet().values));
            case 33:
                return item.getLongArray();
        }

        return null;
    }

    private void notifyListeners(final Set<OnSharedPreferenceChangeListener> set, final Collection<String> keys) {
        // With null keys, each listener is called once with a null key. Otherwise it is called
        // once per key, so an empty collection calls no one.
        for (final OnSharedPreferenceChangeListener listener : set)
            if (keys == null) {
                listener.onSharedPreferenceChanged(owner, null);
            } else {
                for (final String key : keys)
                    listener.onSharedPreferenceChanged(owner, key);
            }
    }

    // Reloads the entries from disk and returns the keys whose values changed.
    public final Set<String> reloadEntries() {
        // The read lock covers only the file reads. Comparing and swapping the map happen
        // afterwards under the entries monitor.
        final FileLockHandle.LockToken token = lock.lockRead();
        ProtoStore store = readStore(dataFile);
        if (store == null)
            store = readStore(backupFile);

        if (store == null) {
            store = new ProtoStore();
            store.items = new ConfigItem[0];
        }

        token.release();
        final Map<String, ConfigItem> values = new HashMap<String, ConfigItem>();
        // If the file holds the same key twice, the later item wins.
        for (final ConfigItem item : store.items)
            values.put(item.key, item);

        // Example: old map {a:1, b:2} and disk {a:1, c:3} give changed {c, b}. c is new, a's bytes
        // match, and b is left over in the old map.
        final Set<String> changed = new HashSet<String>();
        synchronized (entries) {
            for (final Map.Entry<String, ConfigItem> entry : values.entrySet()) {
                final ConfigItem newValue = entry.getValue();
                // Each key found on disk is removed from the old map as it is compared, so
                // whatever remains afterwards was deleted on disk and is added to the changed set
                // below.
                final ConfigItem oldValue = entries.remove(entry.getKey());
                if (oldValue == null) {
                    changed.add(entry.getKey());
                } else {
                    // An existing key counts as changed only when the two items' bytes differ.
                    final byte[] data1 = MessageNano.toByteArray(newValue);
                    final byte[] data2 = MessageNano.toByteArray(oldValue);
                    if (!Arrays.equals(data1, data2))
                        changed.add(entry.getKey());
                }
            }

            changed.addAll(entries.keySet());

            entries.clear();
            entries.putAll(values);
        }

        loaded.open();
        return changed;
    }

    public void notifyChanged(final Collection<String> keys) {
        final Set<OnSharedPreferenceChangeListener> set;
        synchronized (listeners) {
            // The copy is taken under the lock so registration can change during delivery.
            // Callbacks are delivered by a task posted to the worker handler, not on the calling
            // thread.
            set = new HashSet<OnSharedPreferenceChangeListener>(listeners.keySet());
        }

        host.getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                notifyListeners(set, keys);
            }
        });
    }

    public void syncAndNotify() {
        // An unchanged file yields an empty set, so no listener is called.
        notifyChanged(reloadEntries());
    }

    /**
     * Collects puts and removes in pending, then runs itself as a task on the main handler to
     * apply them. It can be committed or applied once; after that, edits are ignored and further
     * commits only wait for the first outcome.
     */
    public final class ProtoEditor implements Editor, Runnable {
        public final Map<String, ConfigItem> pending;
        public boolean clearRequested;
        /**
         * Set by the first commit or apply. From then on, put, remove and clear return without
         * recording anything.
         */
        public boolean committing;
        public final ConditionVariable done;
        /**
         * Result of the write, read by commit after done opens.
         */
        public boolean committed;
        public final Object lock = new Object();

        ProtoEditor() {
            pending = new HashMap<String, ConfigItem>();
            clearRequested = false;
            committing = false;
            done = new ConditionVariable(false);
            committed = false;
        }

        @Override
        public Editor putBoolean(final String key, final boolean value) {
            if (committing)
                return this;

            synchronized (lock) {
                // Each put builds a whole ConfigItem tagged with its kind, so a later put of
                // another type for the same key replaces the earlier one in pending.
                final ConfigItem item = new ConfigItem();
                item.key = key;
                item.type = 11;
                item.setBoolean(value);
                pending.put(key, item);
                return this;
            }
        }

        @Override
        public Editor putFloat(final String key, final float value) {
            if (committing)
                return this;

            synchronized (lock) {
                final ConfigItem item = new ConfigItem();
                item.key = key;
                item.type = 17;
                item.setFloat(value);
                pending.put(key, item);
                return this;
            }
        }

        @Override
        public Editor putInt(final String key, final int value) {
            if (committing)
                return this;

            synchronized (lock) {
                final ConfigItem item = new ConfigItem();
                item.key = key;
                item.type = 12;
                item.setInt(value);
                pending.put(key, item);
                return this;
            }
        }

        @Override
        public Editor putLong(final String key, final long value) {
            if (committing)
                return this;

            synchronized (lock) {
                final ConfigItem item = new ConfigItem();
                item.key = key;
                item.type = 13;
                item.setLong(value);
                pending.put(key, item);
                return this;
            }
        }

        @Override
        public Editor putString(final String key, final String value) {
            if (committing)
                return this;

            synchronized (lock) {
                final ConfigItem item = new ConfigItem();
                item.key = key;
                item.type = 15;
                item.setString(value);
                pending.put(key, item);
                return this;
            }
        }

        @Override
        public Editor putStringSet(final String key, final Set<String> values) {
            if (committing)
                return this;

            synchronized (lock) {
                final ConfigItem item = new ConfigItem();
                item.key = key;
                item.type = 32;
                final StringArrayConfig array = new StringArrayConfig();
                // A null set is stored as an empty array, so it reads back as an empty set rather
                // than as defValues.
                array.values = (values != null) ? values.toArray(new String[0]) : new String[0];
                item.setStringSet(array);
                pending.put(key, item);
                return this;
            }
        }

        @Override
        public Editor remove(final String key) {
            if (committing)
                return this;

            synchronized (lock) {
                // A null value marks a removal, which run applies with entries.remove.
                pending.put(key, null);
                return this;
            }

        }

        @Override
        public Editor clear() {
            if (committing)
                return this;

            synchronized (lock) {
                // When set, run clears every entry first and then applies the pending puts and
                // removes, whatever order they were called in.
                clearRequested = true;
                return this;
            }
        }

        @Override
        public boolean commit() {
            // A second commit, or a commit after apply, posts nothing new; it waits for the first
            // run and returns its result.
            if (committing) {
                done.block();
                return committed;
            }

            committing = true;
            // The caller blocks until run opens done, so commit must not be called on the main
            // handler's thread, where the posted task could never start.
            host.getMainHandler().post(this);
            done.block();
            return committed;
        }

        @Override
        public void apply() {
            if (committing)
                return;

            committing = true;
            // Returns without waiting, and the write's result is not reported.
            host.getMainHandler().post(this);
        }

        @Override
        public void run() {
            // The map is edited and written while the entries monitor is held, so readers never
            // see a half-applied edit.
            final Set<String> changed = new HashSet<String>();

            synchronized (entries) {
                if (clearRequested) {
                    changed.addAll(entries.keySet());
                    entries.clear();
                }
                for (final Map.Entry<String, ConfigItem> entry : pending.entrySet()) {
                    final String key = entry.getKey();
                    final ConfigItem item = entry.getValue();
                    if (item != null)
                        entries.put(key, item);
                    else
                        entries.remove(key);

                    changed.add(key);
                }

                // A put counts as a change even when the value is the same, so it still rewrites
                // the file. An edit that touched no key writes nothing and counts as committed.
                if (!changed.isEmpty()) {
                    final ProtoStore store = new ProtoStore();
                    store.version = -1;
                    store.items = entries.values().toArray(new ConfigItem[0]);

                    final FileLockHandle.LockToken token = ProtoPreferences.this.lock.lockWrite();
                    // The new content is written beside the data file first. The old data file is
                    // then kept as the backup and the temporary file is renamed into place, so
                    // after a failure readStore can still load the data file or the backup.
                    final File tempFile = new File(dataFile.getPath() + ".new");

                    try {
                        final FileOutputStream stream = new FileOutputStream(tempFile);
                        stream.write(MessageNano.toByteArray(store));
                        stream.close();

                        if (dataFile.exists()) {
                            backupFile.delete();
                            dataFile.renameTo(backupFile);
                        }

                        committed = tempFile.renameTo(dataFile);
                    } catch (final Throwable exc) {
                        exc.printStackTrace();
                        committed = false;
                    } finally {
                        token.release();
                    }
                } else {
                    committed = true;
                }

                // After a failed write, the map is rebuilt from disk, which drops this edit so
                // memory matches the files again. The entries monitor is reentrant, so
                // reloadEntries can lock it while it is held here.
                if (!committed)
                    reloadEntries();
            }

            // Listeners and the host hear of a change only after a successful write, and
            // host.onStoreChanged receives the owner's file name.
            if (committed && !changed.isEmpty()) {
                notifyChanged(changed);
                host.onStoreChanged(owner.getFileName());
            }

            // Opened whether or not the write worked, so a waiting commit returns once run gets
            // this far.
            done.open();
        }

    }

}
