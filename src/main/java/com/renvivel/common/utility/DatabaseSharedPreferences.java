/*
 * Stores the SharedPreferences data of each named store as rows of one SQLite table and serves
 * every read from an in-memory map that the constructor fills from that name's rows. The static
 * factories all return the cached instance for a name. Writes go through an editor that gathers
 * pending changes. On commit, the editor writes them in one transaction under the instance lock,
 * updates the map to match and then calls the listeners once per changed key outside the lock.
 * Each value goes through typeOf and encode on the way into the table and through decode on the
 * way out.
 */
package com.renvivel.common.utility;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.renvivel.common.PfCommons;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * SharedPreferences kept in the SDK's SQLite database instead of an XML file: one row per key of
 * each named store, read once when the store is first used. One instance per name.
 */
public final class DatabaseSharedPreferences implements SharedPreferences {
    /**
     * No size or expiry is configured, so Guava never evicts a loaded entry and it stays for the
     * life of the process.
     */
    private static final LoadingCache<String, DatabaseSharedPreferences> stores =
            CacheBuilder.newBuilder().build(new DatabasePreferencesLoader());
    /**
     * Built lazily by database() and only touched inside that class-locked method.
     */
    private static Helper helper;

    private final String name;
    /**
     * Key to decoded value for this store only; every access is under this instance's lock, which
     * both the getters and commit take.
     */
    private final Map<String, Object> values = new HashMap<>();
    /**
     * Copy-on-write lets commit loop over the listeners while another thread registers or
     * unregisters one.
     */
    private final Set<OnSharedPreferenceChangeListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * create, get and getSharedPreferences are interchangeable: getUnchecked returns the cached
     * instance for the name, loading it on the first request and wrapping any checked load failure
     * in an unchecked exception.
     */
    public static DatabaseSharedPreferences create(String name) {
        return stores.getUnchecked(name);
    }

    public static DatabaseSharedPreferences get(String name) {
        return stores.getUnchecked(name);
    }

    public static DatabaseSharedPreferences getSharedPreferences(String name) {
        return stores.getUnchecked(name);
    }

    DatabaseSharedPreferences(String name) {
        this.name = name;
        // The query runs on the calling thread, so the first request for a name reads the disk;
        // each matching row becomes one map entry.
        try (Cursor cursor = database().query("Preferences", new String[]{"Key", "Type", "Value"},
                "Name=?", new String[]{name}, null, null, null)) {
            while (cursor.moveToNext()) {
                values.put(cursor.getString(0), decode(cursor.getInt(1), cursor.getString(2)));
            }
        }
    }

    private static synchronized SQLiteDatabase database() {
        // The class lock makes concurrent first calls build only one helper.
        if (helper == null) {
            helper = new Helper(PfCommons.getApplicationContext());
        }
        // On the first open, SQLiteOpenHelper runs onCreate, so the table exists before any query.
        return helper.getWritableDatabase();
    }

    private static Object decode(int type, String value) {
        // Codes mirror typeOf: for example, type 2 with text "42" gives Long 42, and code 0 or any
        // unknown code keeps the text as a String.
        switch (type) {
            case 1: return Integer.valueOf(value);
            case 2: return Long.valueOf(value);
            case 3: return Float.valueOf(value);
            case 4: return Boolean.valueOf(value);
            case 5:
                Set<String> set = new HashSet<>();
                try {
                    JSONArray array = new JSONArray(value);
                    for (int i = 0; i < array.length(); i++) {
                        set.add(array.getString(i));
                    }
                } catch (JSONException e) {
                    // Strings read before the bad element stay in the set, and that partial set is
                    // still returned.
                    Log.e("DatabaseSharedPreferences", "[decode] " + value, e);
                }
                return set;
            default: return value;
        }
    }

    private static int typeOf(Object value) {
        if (value instanceof Integer) return 1;
        if (value instanceof Long) return 2;
        if (value instanceof Float) return 3;
        if (value instanceof Boolean) return 4;
        if (value instanceof Set) return 5;
        // Strings and every unlisted type map to 0, so such a value reads back as its
        // String.valueOf text.
        return 0;
    }

    private static String encode(Object value) {
        // A set of "a" and "b" becomes a JSON array text, and Integer 7 becomes "7"; decode
        // reverses both.
        return value instanceof Set ? new JSONArray((Set<?>) value).toString() : String.valueOf(value);
    }

    @Override
    public synchronized Map<String, ?> getAll() {
        return new HashMap<>(values);
    }

    @Override
    public synchronized String getString(String key, String defValue) {
        Object value = values.get(key);
        // The cast means a key stored under another type throws ClassCastException instead of
        // returning defValue; every typed getter below follows the same rule.
        return value != null ? (String) value : defValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized Set<String> getStringSet(String key, Set<String> defValues) {
        Object value = values.get(key);
        // Returns a copy, so changes by the caller never reach the stored set.
        return value != null ? new HashSet<>((Set<String>) value) : defValues;
    }

    @Override
    public synchronized int getInt(String key, int defValue) {
        Object value = values.get(key);
        return value != null ? (Integer) value : defValue;
    }

    @Override
    public synchronized long getLong(String key, long defValue) {
        Object value = values.get(key);
        return value != null ? (Long) value : defValue;
    }

    @Override
    public synchronized float getFloat(String key, float defValue) {
        Object value = values.get(key);
        return value != null ? (Float) value : defValue;
    }

    @Override
    public synchronized boolean getBoolean(String key, boolean defValue) {
        Object value = values.get(key);
        return value != null ? (Boolean) value : defValue;
    }

    @Override
    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public Editor edit() {
        // Each call gets a fresh editor whose pending changes are invisible to other editors until
        // commit.
        return new DatabaseEditor();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        listeners.remove(listener);
    }

    /** Collects changes; commit writes them in one transaction, then tells the listeners. */
    private final class DatabaseEditor implements Editor {
        /**
         * A null value marks a removal; putting the same key twice keeps only the last value.
         */
        private final Map<String, Object> changes = new HashMap<>();
        private boolean clear;

        @Override public Editor putString(String key, String value) { return put(key, value); }
        /**
         * The set is copied here, so later changes to the caller's set don't alter the pending
         * value.
         */
        @Override public Editor putStringSet(String key, Set<String> values) { return put(key, values == null ? null : new HashSet<>(values)); }
        @Override public Editor putInt(String key, int value) { return put(key, value); }
        @Override public Editor putLong(String key, long value) { return put(key, value); }
        @Override public Editor putFloat(String key, float value) { return put(key, value); }
        @Override public Editor putBoolean(String key, boolean value) { return put(key, value); }
        /**
         * Removal is stored as null, which is why putString or putStringSet with null also removes
         * the key.
         */
        @Override public Editor remove(String key) { return put(key, null); }

        @Override
        public synchronized Editor clear() {
            // commit applies the clear before every pending change, whatever order the calls came
            // in, so clear() then putInt("a", 1) leaves "a" set to 1.
            clear = true;
            return this;
        }

        private synchronized Editor put(String key, Object value) {
            changes.put(key, value);
            return this;
        }

        @Override
        public boolean commit() {
            Set<String> changed = new HashSet<>();
            // Holding the instance lock keeps the getters from seeing a half-applied commit.
            synchronized (DatabaseSharedPreferences.this) {
                SQLiteDatabase db = database();
                db.beginTransaction();
                try {
                    if (clear) {
                        db.delete("Preferences", "Name=?", new String[]{name});
                        // After a clear, every key the store held counts as changed.
                        changed.addAll(values.keySet());
                        values.clear();
                    }
                    for (Map.Entry<String, Object> change : changes.entrySet()) {
                        Object value = change.getValue();
                        if (value == null) {
                            db.delete("Preferences", "Name=? AND Key=?", new String[]{name, change.getKey()});
                            values.remove(change.getKey());
                        } else {
                            ContentValues row = new ContentValues();
                            row.put("Name", name);
                            row.put("Key", change.getKey());
                            row.put("Type", typeOf(value));
                            row.put("Value", encode(value));
                            // Because (Name, Key) is the primary key, REPLACE overwrites the
                            // existing row for that key instead of adding a second one.
                            db.insertWithOnConflict("Preferences", null, row, SQLiteDatabase.CONFLICT_REPLACE);
                            values.put(change.getKey(), value);
                        }
                        changed.add(change.getKey());
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            // Listeners run on the committing thread after the lock is released; changed is a set,
            // so a key that was both cleared and put is reported once.
            for (String key : changed) {
                for (OnSharedPreferenceChangeListener listener : listeners) {
                    listener.onSharedPreferenceChanged(DatabaseSharedPreferences.this, key);
                }
            }
            return true;
        }

        @Override
        public void apply() {
            // apply does the whole database write on the calling thread, exactly like commit.
            commit();
        }
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "renvivel_preferences.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The composite primary key gives each store at most one row per key.
            db.execSQL("CREATE TABLE Preferences (Name TEXT NOT NULL, Key TEXT NOT NULL, Type INTEGER NOT NULL, Value TEXT, PRIMARY KEY (Name, Key))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
    }
}
