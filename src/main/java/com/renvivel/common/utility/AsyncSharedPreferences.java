/*
 * Wraps a base SharedPreferences so that edits are visible to readers at once and are written to
 * the base on a background thread. A BufferedEditor gathers puts and removes under its own lock.
 * submitChanges then takes the write lock, merges them into pendingValues (emptying it first if a
 * clear was requested) and queues a CommitCallable holding an immutable snapshot on the shared
 * single-thread executor, so writes reach the base in submission order. Getters take the read lock
 * and check pendingValues first, falling back to the base only while no clear has been submitted.
 * Wrappers are obtained per base instance through preferencesCache.
 */
package com.renvivel.common.utility;

import android.content.SharedPreferences;

import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.guava.MoreFutures;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A {@link SharedPreferences} that keeps submitted changes in memory and writes them to the base
 * preferences on a single background thread, in the order they were submitted. Reads look at the
 * pending changes first.<br>
 * <br>
 * Use <code>{@link BufferedEditor}</code> to support {@link Editor}. <code>BufferedEditor</code>
 * collect change items and wrap it into {@link ImmutableMap} as snapshot when submit.
 *
 *
 * NOTE: Do NOT registerOnSharedPreferenceChangeListener()
 */
public final class AsyncSharedPreferences implements SharedPreferences {
    /**
     * Loads through AsyncSharedPreferencesLoader, so each distinct base preferences maps to one
     * cached wrapper, and every caller of that base shares its pending map and lock.
     */
    public final static LoadingCache<SharedPreferences, AsyncSharedPreferences> preferencesCache = CacheBuilder.newBuilder()
            .build(new AsyncSharedPreferencesLoader());

    // A single-thread executor to execute applying runnable.
    public final static ExecutorService executor = Executors.newSingleThreadExecutor(NamedThreadFactory
            .forFixedName("AsyncSharedPreferences"));
    /**
     * Sentinel compared by identity: a key mapped to it in pendingValues or in an editor's edits
     * counts as removed and hides any base value; CommitCallable turns it into editor.remove.
     */
    public final static Object deletedMarker = new Object();

    /**
     * Both locks come from one fair ReentrantReadWriteLock: getters share the read lock, while
     * submitChanges holds the write lock while it changes pendingValues and cleared.
     */
    public final Lock readLock;
    public final Lock writeLock;

    /*
     * True once a clear() has been submitted. From then on the base preferences are no longer read.
     */
    public boolean cleared;

    /**
     * Key to the last submitted value or deletedMarker, merged from every editor of this wrapper;
     * entries are not removed once written, so reads of those keys keep being answered from here.
     */
    public final HashMap pendingValues;

    /**
     * The wrapped store, read for keys with no pending entry and written only from the executor
     * thread by CommitCallable.
     */
    public final SharedPreferences basePreferences;

    /**
     * Any base is accepted as long as it is not null; a null base throws NullPointerException with
     * the given message after the locks are built.
     */
    public AsyncSharedPreferences(final SharedPreferences preferences) {
        pendingValues = new HashMap();

        // Fair mode hands the lock out roughly in arrival order, so a waiting submitChanges is not
        // starved by a steady stream of getters.
        ReadWriteLock rwLock = new ReentrantReadWriteLock(true);
        readLock = rwLock.readLock();
        writeLock = rwLock.writeLock();
        Objects.requireNonNull(preferences, "basePreferences can't be null");
        basePreferences = preferences;
    }

    @Override
    public SharedPreferences.Editor edit() {
        return new BufferedEditor();
    }

    /**
     * Builds a new map on every call. Before a clear: copy the base, then overlay pending entries,
     * dropping deleted ones; base {a=1, b=2} with pending {b=deletedMarker, c=3} gives {a=1, c=3}.
     * After a clear the base is ignored and only pending values without the marker are returned.
     */
    @Override
    public Map<String, ?> getAll() {
        readLock.lock();
        try {
            if (!cleared) {
                Map snapshot = new HashMap(basePreferences.getAll());
                Iterator iterator = pendingValues.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (value == deletedMarker) {
                        snapshot.remove(key);
                    } else {
                        snapshot.put(key, value);
                    }
                }

                return snapshot;
            } else {
                Map snapshot = new HashMap(pendingValues);
                Iterator values = snapshot.values().iterator();
                while (values.hasNext()) {
                    if (values.next() == deletedMarker) {
                        values.remove();
                    }
                }
                return snapshot;
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Lookup order shared by all typed getters: a pending value wins, a pending marker gives the
     * default, and a key with no pending entry reads the base unless cleared is set, which gives
     * the default instead. A key stored with a different type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        boolean result = defaultValue;
        readLock.lock();
        try {
            // With cleared true and key absent from pendingValues, the base is skipped because it
            // may still hold values the queued clear has not removed yet.
            if (!cleared || pendingValues.containsKey(key)) {
                if (pendingValues.containsKey(key)) {
                    Object value = pendingValues.get(key);
                    if (value != deletedMarker) {
                        Objects.requireNonNull(value);
                        return (Boolean) value;
                    }

                    return result;
                }
            } else {
                return defaultValue;
            }

            return basePreferences.getBoolean(key, defaultValue);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Same lookup order as getBoolean, with a pending value cast to Float.
     */
    @Override
    public float getFloat(String key, float defaultValue) {
        float result = defaultValue;
        readLock.lock();
        try {
            if (!cleared || pendingValues.containsKey(key)) {
                if (pendingValues.containsKey(key)) {
                    Object value = pendingValues.get(key);
                    if (value != deletedMarker) {
                        Objects.requireNonNull(value);
                        return (Float) value;
                    }

                    return result;
                }
            } else {
                return defaultValue;
            }

            return basePreferences.getFloat(key, defaultValue);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Same lookup order as getBoolean; a pending value is unboxed into result, and result keeps
     * the default when the marker is found.
     */
    @Override
    public int getInt(String key, int defaultValue) {
        int result = defaultValue;
        readLock.lock();

        try {
            if ((!cleared) || pendingValues.containsKey(key)) {
                if (pendingValues.containsKey(key)) {
                    Object value = pendingValues.get(key);
                    if (value != deletedMarker) {
                        Objects.requireNonNull(value);
                        result = (Integer) value;
                    }

                    return result;
                }
            } else {
                return defaultValue;
            }

            return basePreferences.getInt(key, defaultValue);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Same as getInt, but the pending value is cast to Long.
     */
    @Override
    public long getLong(String key, long defaultValue) {
        long result = defaultValue;
        readLock.lock();
        try {
            if (!cleared || pendingValues.containsKey(key)) {
                if (pendingValues.containsKey(key)) {
                    Object value = pendingValues.get(key);
                    if (value != deletedMarker) {
                        Objects.requireNonNull(value);
                        result = (Long) value;
                    }

                    return result;
                }
            } else {
                return defaultValue;
            }

            return basePreferences.getLong(key, defaultValue);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * A pending null cannot appear here because putString stores deletedMarker for a null value.
     */
    @Override
    public String getString(String key, String defaultValue) {
        String result = defaultValue;
        readLock.lock();
        try {
            if (!cleared || pendingValues.containsKey(key)) {
                if (pendingValues.containsKey(key)) {
                    Object value = pendingValues.get(key);
                    return value == deletedMarker ? result : (String) value;
                }
            } else {
                return defaultValue;
            }

            return basePreferences.getString(key, defaultValue);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * A pending set is the ImmutableSet made by putStringSet, so callers cannot change the value
     * waiting to be written.
     */
    @Override
    public Set getStringSet(String key, Set defaultValues) {
        readLock.lock();
        try {
            if (!cleared || pendingValues.containsKey(key)) {
                if (pendingValues.containsKey(key)) {
                    Object value = pendingValues.get(key);
                    return value == deletedMarker ? defaultValues : (Set<String>) value;
                }
            } else {
                return defaultValues;
            }

            return basePreferences.getStringSet(key, defaultValues);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * After a clear a key exists only if it was submitted later and not removed; otherwise a
     * pending entry decides, and the base answers only for keys with no pending entry.
     */
    @Override
    public boolean contains(String key) {
        readLock.lock();
        try {
            if (cleared) {
                return pendingValues.containsKey(key) && pendingValues.get(key) != deletedMarker;
            } else if (pendingValues.containsKey(key)) {
                return pendingValues.get(key) != deletedMarker;
            } else {
                return basePreferences.contains(key);
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Always throws UnsupportedOperationException, so no change is ever announced to listeners.
     */
    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    /**
     * Replays one submitted snapshot onto a fresh editor of the base preferences; runs on the
     * shared executor.
     */
    public static final class CommitCallable implements Callable {
        public final boolean clearFirst;
        public final SharedPreferences preferences;
        public final ImmutableMap changes;

        public CommitCallable(SharedPreferences preferences, boolean clearFirst, ImmutableMap changes) {
            this.preferences = preferences;
            this.clearFirst = clearFirst;
            this.changes = changes;
        }

        /**
         * Returns the base editor's commit result, or false if any step throws.
         */
        @Override
        public Object call() {
            try {
                Editor editor = preferences.edit();
                // clearFirst is set only when a clear was submitted together with this snapshot;
                // the puts and removes of the same snapshot come after it.
                if (clearFirst) {
                    editor.clear();
                }

                Iterator itemIterator = changes.entrySet().iterator();
                while (itemIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) itemIterator.next();
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    // The editor's put methods only store these six value types or the marker, so
                    // the AssertionError branch is reached only by other content.
                    if (value == deletedMarker) {
                        editor.remove(key);
                    } else if (value instanceof String) {
                        String stringValue = (String) value;
                        editor.putString(key, stringValue);
                    } else if (value instanceof Set) {
                        Set<String> setValue = (Set<String>) value;
                        editor.putStringSet(key, setValue);
                    } else if (value instanceof Integer) {
                        Integer intValue = (Integer) value;
                        editor.putInt(key, intValue);
                    } else if (value instanceof Long) {
                        Long longValue = (Long) value;
                        editor.putLong(key, longValue);
                    } else if (value instanceof Float) {
                        Float floatValue = (Float) value;
                        editor.putFloat(key, floatValue);
                    } else {
                        if (!(value instanceof Boolean)) {
                            throw new AssertionError();
                        }
                        Boolean boolValue = (Boolean) value;
                        editor.putBoolean(key, boolValue);
                    }
                }

                // commit writes synchronously on the executor thread; its Boolean becomes the task
                // result that BufferedEditor.commit waits for.
                return editor.commit();
            } catch (Throwable ex) {
                Log.e("AsyncSharedPreferences", "CommitCallable#call()", ex);
                return false;
            }
        }
    }

    /**
     * <code>BufferedEditor</code> collect change items and wrap it into {@link ImmutableMap} as snapshot
     * when submit, and passes that snapshot to a {@link CommitCallable}.<br>
     */
    public final class BufferedEditor implements Editor {
        /**
         * Guards edits and clearRequested; it is separate from the read/write lock, so puts never
         * block getters.
         */
        public final Object lock = new Object();
        // Guarded by lock.
        public final HashMap edits = new HashMap();
        /**
         * Set by clear() and consumed by the next submitChanges; guarded by lock.
         */
        public boolean clearRequested;

        /**
         * Return {@link ListenableFutureTask} which has been submitted to the single thread executor.
         *
         * @see AsyncSharedPreferences#executor
         */
        public ListenableFutureTask submitChanges() {
            // Lock order is writeLock then lock. The clear is applied to pendingValues before this
            // editor's edits are merged, so clear() followed by putInt("a", 1) leaves
            // pendingValues {a=1} with cleared true, and the base is cleared and then given a=1.
            writeLock.lock();
            boolean clearFirst;
            ImmutableMap snapshot;
            try {
                synchronized (lock) {
                    boolean clearFirst2 = clearRequested;
                    if (clearRequested) {
                        AsyncSharedPreferences.this.pendingValues.clear();
                        AsyncSharedPreferences.this.cleared = true;
                        clearRequested = false;
                    }

                    // The snapshot is an immutable copy, and edits is emptied, so the same editor
                    // can be reused without changing the queued write.
                    snapshot = ImmutableMap.copyOf(edits);
                    AsyncSharedPreferences.this.pendingValues.putAll(snapshot);
                    edits.clear();
                    clearFirst = clearFirst2;
                }
            } finally {
                writeLock.unlock();
            }

            // Task creation and queuing happen after the write lock is released; getters already
            // see the new values through pendingValues.
            Callable callable = new CommitCallable(basePreferences, clearFirst, snapshot);
            ListenableFutureTask commitTask = ListenableFutureTask.create(callable);

            // The executor is single-threaded and shared by every wrapper, so tasks run one at a
            // time in the order they were queued.
            executor.execute(commitTask);
            return commitTask;
        }

        /**
         * Returns without waiting; the change is already visible through getters.
         */
        @Override
        public void apply() {
            submitChanges();
        }

        @Override
        public Editor clear() {
            synchronized (lock) {
                clearRequested = true;
            }

            return this;
        }

        /**
         * Submits like apply, then waits through MoreFutures.getUnchecked for the queued task's
         * Boolean.
         */
        @Override
        public boolean commit() {
            ListenableFutureTask submitFuture = submitChanges();
            boolean result = (Boolean) MoreFutures.getUnchecked(submitFuture);
            return result;
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            synchronized (lock) {
                edits.put(key, value);
            }

            return this;
        }

        @Override
        public Editor putFloat(String key, float value) {
            synchronized (lock) {
                edits.put(key, value);
            }

            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            synchronized (lock) {
                edits.put(key, value);
            }

            return this;
        }

        @Override
        public Editor putLong(String key, long value) {
            synchronized (lock) {
                edits.put(key, value);
            }

            return this;
        }

        @Override
        public Editor putString(String key, String value) {
            // A null value removes the key.
            synchronized (lock) {
                Object objectValue = (Object) value;
                // The null check runs before boxing, so a null value becomes deletedMarker.
                edits.put(key, value == null ? deletedMarker : objectValue);
            }

            return this;
        }

        @Override
        public Editor putStringSet(String key, Set values) {
            synchronized (lock) {
                // Copying into an ImmutableSet means later changes to the caller's set do not
                // affect the pending value; a null set removes the key.
                Object objectValue = values != null ? ImmutableSet.copyOf(values) : deletedMarker;
                edits.put(key, objectValue);
            }

            return this;
        }

        @Override
        public Editor remove(String key) {
            synchronized (lock) {
                // Records the marker instead of dropping the entry, so the removal also hides the
                // base value once submitted.
                edits.put(key, deletedMarker);
            }

            return this;
        }
    }
}
