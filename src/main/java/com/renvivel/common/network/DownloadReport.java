/*
 * Immutable report pairing a download key with a non-null value. The progress variant holds a
 * Double, and the complete variant holds the resulting File.
 */
package com.renvivel.common.network;

import java.io.File;
import java.util.Objects;

public abstract class DownloadReport<K, V> {
    public final DownloadTask.Key key;
    public final Object value;

    /**
     * Both arguments are checked, so a report without a key or a value can't be created.
     */
    public DownloadReport(DownloadTask.Key key, Object value) {
        this.key = Objects.requireNonNull(key);
        this.value = Objects.requireNonNull(value);
    }

    /**
     * Unchecked cast; a wrong K shows up as a ClassCastException at the caller.
     */
    public final K getKey() {
        return (K) key;
    }

    public final V getValue() {
        return (V) value;
    }

    public static class ProgressReport extends DownloadReport<DownloadTask.Key, Double> {

        public ProgressReport(DownloadTask.Key key, Double val) {
            super(key, val);
        }

        public double getProgress() {
            return (Double) value;
        }
    }

    public static class CompleteReport extends DownloadReport<DownloadTask.Key, File> {

        public CompleteReport(DownloadTask.Key key, File path) {
            super(key, path);
        }

        public File getFile() {
            return (File) value;
        }
    }
}
