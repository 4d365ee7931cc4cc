/*
 * Wraps a shared log sink with per-tag loggers that filter messages by Android log priority.
 * Loggers are cached in a static map by key and handed out by get(), and each one caches five
 * enabled flags worked out from its level, so a logging call checks just one boolean. A global
 * level, set through setGlobalLevel() or its shortcuts, becomes the starting level of loggers
 * created later and is pushed to every cached one. A change of level on a logger fires that
 * logger's listeners. Messages are prefixed with the tag and formatted with the US locale.
 */
package net.midanex.sdk.util;

import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.pratik.logs.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;

public class OldLogger {

    /**
     * These no-argument forms return the cached flags, so a caller can skip building an expensive
     * message when its level is off.
     */
    public boolean v() {
        return verboseEnabled;
    }

    public boolean d() {
        return debugEnabled;
    }

    public boolean i() {
        return infoEnabled;
    }

    public boolean w() {
        return warnEnabled;
    }

    public boolean e() {
        return errorEnabled;
    }

    /**
     * Logs at verbose priority regardless of this logger's level.
     */
    public void trace(String format) {
        Logger.INSTANCE.v(tag + format, null);
    }

    public void v(String format) {
        if (verboseEnabled) Logger.INSTANCE.v(tag + format, null);
    }

    /**
     * If the format and arguments don't fit, the IllegalFormatException is caught and the raw
     * format with the argument list is logged at error priority instead, so a bad format string
     * never throws into the caller.
     */
    public void v(String format, @Nullable Object... args) {
        if (verboseEnabled) {
            try {
                Logger.INSTANCE.v(tag + String.format(locale, format, args), null);
            } catch (IllegalFormatException e) {
                Logger.INSTANCE.e(tag + format + " -> " + Arrays.toString(args), e);
            }
        }
    }

    /**
     * Like the other trace methods it ignores the level, and its fallback for a format failure
     * stays at verbose priority rather than error.
     */
    public void trace(String format, @Nullable Object... args) {
        try {
            Logger.INSTANCE.v(tag + String.format(locale, format, args), null);
        } catch (IllegalFormatException e) {
            Logger.INSTANCE.v(tag + format + " -> " + Arrays.toString(args), e);
        }
    }

    public void trace(String msg, @Nullable Throwable t) {
        Logger.INSTANCE.v(tag + msg, t);
    }

    public void v(String msg, @Nullable Throwable t) {
        if (verboseEnabled) Logger.INSTANCE.v(tag + msg, t);
    }

    public void d(String format) {
        if (debugEnabled) {
            Logger.INSTANCE.d(tag + format, null);
        }
    }

    public void d(String format, @Nullable Object... args) {
        if (debugEnabled) {
            try {
                Logger.INSTANCE.d(tag + String.format(locale, format, args), null);
            } catch (IllegalFormatException e) {
                Logger.INSTANCE.e(tag + format + " -> " + Arrays.toString(args), e);
            }
        }
    }

    public void d(String msg, @Nullable Throwable t) {
        if (debugEnabled) Logger.INSTANCE.d(tag + msg, t);
    }

    public void i(String msg) {
        if (infoEnabled) Logger.INSTANCE.i(tag + msg, null);
    }

    public void i(String format, @Nullable Object... args) {
        if (infoEnabled) {
            try {
                Logger.INSTANCE.i(tag + String.format(locale, format, args), null);
            } catch (IllegalFormatException e) {
                Logger.INSTANCE.e(tag + format + " -> " + Arrays.toString(args), e);
            }
        }
    }

    public void i(String msg, @Nullable Throwable t) {
        if (infoEnabled) Logger.INSTANCE.i(tag + msg, t);
    }

    public void w(String msg) {
        if (warnEnabled) Logger.INSTANCE.w(tag + msg, null);
    }

    public void w(String format, @Nullable Object... args) {
        if (warnEnabled) {
            try {
                Logger.INSTANCE.w(tag + String.format(locale, format, args), null);
            } catch (IllegalFormatException e) {
                Logger.INSTANCE.e(tag + format + " -> " + Arrays.toString(args), e);
            }
        }
    }

    public void w(String msg, @Nullable Throwable t) {
        if (warnEnabled) Logger.INSTANCE.w(tag + msg, t);
    }

    public void e(String msg) {
        if (errorEnabled) Logger.INSTANCE.e(tag + msg, null);
    }

    public void e(String format, @Nullable Object... args) {
        if (errorEnabled) {
            try {
                Logger.INSTANCE.e(tag + String.format(locale, format, args), null);
            } catch (IllegalFormatException e) {
                Logger.INSTANCE.e(tag + format + " -> " + Arrays.toString(args), e);
            }
        }
    }

    public void e(@NonNull Throwable throwable) {
        // The stack trace text from Utils.printStackTrace becomes the message and no throwable is
        // passed, so the sink receives a single string.
        if (errorEnabled) Logger.INSTANCE.e(tag + Utils.printStackTrace(throwable), null);
    }

    public void e(String msg, @Nullable Throwable t) {
        if (errorEnabled) Logger.INSTANCE.e(tag + msg, t);
    }

    /**
     * Volatile so a level set on one thread is seen by loggers created on another; new loggers
     * copy it in their field initialiser.
     */
    private static volatile @Level int defaultLevel = Log.INFO;

    public static int getGlobalLevel() {
        return defaultLevel;
    }

    /**
     * Stores the new default first, then sets it on each cached logger while holding the map lock,
     * so those loggers' listeners run on the caller's thread inside that lock.
     */
    public static void setGlobalLevel(@Level int minLevelToPrint) {
        Logger.INSTANCE.i("Setting global Logger level to " + minLevelToPrint, null);

        defaultLevel = minLevelToPrint;

        synchronized (loggers) {
            for (Map.Entry<String, OldLogger> entry : loggers.entrySet()) {
                entry.getValue().setLevel(minLevelToPrint);
            }
        }
    }

    public static void verbose() {
        setGlobalLevel(Log.VERBOSE);
    }

    public static void debug() {
        setGlobalLevel(Log.DEBUG);
    }

    public static void info() {
        setGlobalLevel(Log.INFO);
    }

    public static void warn() {
        setGlobalLevel(Log.WARN);
    }

    public static void error() {
        setGlobalLevel(Log.ERROR);
    }

    private static @NonNull final Map<String, OldLogger> loggers = new HashMap<>();

    public interface Listener {

        void onLoggerLevelChanged(@NonNull OldLogger logger, @Level int level);

    }

    public void addListener(@NonNull Listener listener) {
        if (listeners == null) listeners = new ArrayList<>();
        listeners.add(listener);
    }

    public int getLevel() {
        return level;
    }

    public void removeListener(@NonNull Listener listener) {
        if (listeners != null) listeners.remove(listener);
    }

    /**
     * Equal levels return early, so listeners hear only real changes. The flags follow isLoggable:
     * with level INFO (4), verbose (2) and debug (3) are off, while info, warn and error (6) are
     * on.
     */
    public void setLevel(int level) {
        if (this.level == level) return;
        this.level = level;
        this.verboseEnabled = isLoggable(Log.VERBOSE);
        this.debugEnabled = isLoggable(Log.DEBUG);
        this.infoEnabled = isLoggable(Log.INFO);
        this.warnEnabled = isLoggable(Log.WARN);
        this.errorEnabled = isLoggable(Log.ERROR);
        // Notify listeners
        if (listeners != null) {
            for (Listener listener : listeners) {
                listener.onLoggerLevelChanged(this, level);
            }
        }
    }

    @NonNull
    public static OldLogger get(@NonNull Internal internal) {
        String tag = internal.name();
        return get("_" + tag, tag);
    }

    @NonNull
    public static OldLogger get(@NonNull String tag) {
        return get(tag, tag);
    }

    @NonNull
    private static OldLogger get(@NonNull String loggerTag, @NonNull String logTag) {
        // Lookup and insert run under the map lock, so two threads asking for the same key get the
        // same logger.
        synchronized (loggers) {
            OldLogger logger = loggers.get(loggerTag);
            if (logger == null) {
                logger = new OldLogger(logTag);
                loggers.put(loggerTag, logger);
            }
            return logger;
        }
    }

    private OldLogger(@NonNull String tag) {
        this.tag = tag;
    }

    @NonNull
    private final String tag;
    /**
     * Declaration order matters: level must be set before the flags below, which read it through
     * isLoggable. Moved after them, level would still be 0 and every flag would be true.
     */
    private int level = defaultLevel;
    private boolean verboseEnabled = isLoggable(Log.VERBOSE);
    private boolean debugEnabled = isLoggable(Log.DEBUG);
    private boolean infoEnabled = isLoggable(Log.INFO);
    private boolean warnEnabled = isLoggable(Log.WARN);
    private boolean errorEnabled = isLoggable(Log.ERROR);
    @NonNull
    private final Locale locale = Locale.US;
    @Nullable
    private ArrayList<Listener> listeners;

    /**
     * Android priorities rise with severity, so a message is enabled when its priority is at or
     * above the logger's level.
     */
    private boolean isLoggable(@Level int level) {
        return this.level <= level;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR})
    public @interface Level {

    }

    public enum Internal {
        ENGINE,
        EVENT_BUS,
        DATA_CHANNEL,
        CALL,
        ROSTER,
        PRESENCE,
        PARTICIPANT,
        MEETING_POINT,
        VIDEO_CONSUMER,
        VIDEO_PRODUCER,
        SCREENSHARE_CONSUMER,
        SCREENSHARE_PRODUCER,
        CAMERA,
        NATIVE,
        CACHE,
        VIDEO,
        SCREEN_SHARE,
        SINK,
        RECORDING,
        CONFERENCE,
        AUDIO,
        FRAME_FETCHER,
        USER,
        ACD,
        TEST
    }

}
