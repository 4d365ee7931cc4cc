/*
 * Holds immutable logging settings copied from a mutable Builder: an on/off flag and level for
 * logcat, and an on/off flag, folder and level for a file logger. Builder fields start as false, 0
 * and null, so both outputs are off unless enabled. Levels are stored without range checks.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;

import java.io.File;
import java.util.Objects;

/**
 * Configuration of debug mode.
 *
 */
@Keep
@KeepPublicClassMembers
public final class DebugMode {
    public final boolean logcatEnabled;
    public final int logcatLevel;
    public final boolean fileLoggerEnabled;
    public final File fileLoggerFolder;
    public final int fileLoggerLevel;

    /**
     * Values are copied when build() runs, so changing the builder afterwards does not affect
     * instances already built.
     */
    public DebugMode(Builder builder) {
        logcatEnabled = builder.logcatEnabled;
        logcatLevel = builder.logcatLevel;
        fileLoggerEnabled = builder.fileLoggerEnabled;
        fileLoggerFolder = builder.fileLoggerFolder;
        fileLoggerLevel = builder.fileLoggerLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("DebugMode");
        helper.add("isLogcatEnabled", logcatEnabled);
        helper.add("logcatLevel", String.valueOf(logcatLevel));
        helper.add("isFileLoggerEnabled", fileLoggerEnabled);
        helper.add("fileLoggerFolder", fileLoggerFolder);
        helper.add("fileLoggerLevel", String.valueOf(fileLoggerLevel));
        return helper.toString();
    }

    /**
     * Builder for {@link DebugMode}.
     *
     */
    @Keep
    @KeepPublicClassMembers
    public final static class Builder {
        public boolean logcatEnabled;
        public int logcatLevel;
        public boolean fileLoggerEnabled;
        public File fileLoggerFolder;
        public int fileLoggerLevel;

        /**
         * Disables logcat.
         *
         * @return This builder.
         */
        public final Builder disableLogcat() {
            // Only the flag is cleared; the previous logcat level stays in the builder.
            logcatEnabled = false;
            return this;
        }

        /**
         * Disables file logger.
         *
         * @return This builder.
         */
        public final Builder disabledFileLogger() {
            // The folder and level stay set, so a later enable call replaces them.
            fileLoggerEnabled = false;
            return this;
        }

        /**
         * A null folder throws a NullPointerException before any field changes, so the builder
         * never holds an enabled file logger without a folder.
         */
        public final Builder enableFileLogger(File logFolder, int level) {
            Objects.requireNonNull(logFolder, "logFolder can't be null");
            fileLoggerEnabled = true;
            fileLoggerFolder = logFolder;
            fileLoggerLevel = level;
            return this;
        }

        /**
         * Setting the level and enabling happen together; there is no way to set a level while
         * logcat stays off.
         */
        public final Builder enableLogcat(int level) {
            logcatEnabled = true;
            logcatLevel = level;
            return this;
        }

        /**
         * Creates a {@link DebugMode} instance.
         *
         * @return The debug mode instance.
         */
        public final DebugMode build() {
            return new DebugMode(this);
        }
    }
}
