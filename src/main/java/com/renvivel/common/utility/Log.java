/*
 * Routes the SDK's log lines. A call whose priority is below the volatile level is dropped. Any
 * other call goes to the current printer and then to each registered logger. With a throwable, the
 * printer gets the message plus the stack trace text, while each logger gets the message and the
 * throwable separately through onError. The named entry points only choose a priority and whether
 * a throwable goes along; consoleError alone skips both the level check and the loggers.
 */
package com.renvivel.common.utility;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's log: each line at or above {@link #level} goes to the console {@link #printer} and to
 * every added {@link Logger} (the file loggers).
 */
public final class Log {

    /**
     * These equal the android.util.Log priorities, which Printer.DEFAULT passes through unchanged.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    /**
     * Copy-on-write lets println loop over the loggers while another thread adds one.
     */
    public static final List<Logger> loggers = new CopyOnWriteArrayList<>();
    /**
     * VERBOSE lets every priority through; setting WARN drops the d, debug and i calls.
     */
    public static volatile int level = VERBOSE;
    /**
     * Setting NOP silences the console while the loggers still receive each line that passes the
     * level.
     */
    public static volatile Printer printer = Printer.DEFAULT;

    private Log() {}

    /** A receiver of the log lines besides the console. */
    public interface Logger {
        int onLog(int priority, String tag, String msg);

        /**
         * No priority is passed, so a logger can't tell a warning with a throwable from an error
         * with one.
         */
        int onError(String tag, String msg, Throwable tr);
    }

    /** Console output. */
    public interface Printer {
        Printer DEFAULT = new Printer() {
            @Override
            public int println(int priority, String tag, String msg) {
                return android.util.Log.println(priority, tag, msg);
            }
        };
        Printer NOP = new Printer() {
            @Override
            public int println(int priority, String tag, String msg) {
                return 0;
            }
        };

        int println(int priority, String tag, String msg);
    }

    public static void addLogger(Logger logger) {
        loggers.add(logger);
    }

    public static int println(int priority, String tag, String msg) {
        // With level set to WARN (5), a d call (priority 3) returns 0 here: nothing is printed and
        // no logger is called.
        if (priority < level) {
            return 0;
        }
        // Only the printer's count is returned; the loggers' return values are ignored.
        int written = printer.println(priority, tag, msg);
        for (Logger logger : loggers) {
            logger.onLog(priority, tag, msg);
        }
        return written;
    }

    private static int println(int priority, String tag, String msg, Throwable tr) {
        if (priority < level) {
            return 0;
        }
        // getStackTraceString gives an empty string for a null throwable, so the text then ends
        // with the newline.
        int written = printer.println(priority, tag, msg + '\n' + android.util.Log.getStackTraceString(tr));
        for (Logger logger : loggers) {
            logger.onError(tag, msg, tr);
        }
        return written;
    }

    /**
     * log and h are plain aliases of the three-argument println.
     */
    public static int log(int priority, String tag, String msg) {
        return println(priority, tag, msg);
    }

    public static int h(int priority, String tag, String msg) {
        return println(priority, tag, msg);
    }

    public static int v(String tag, String msg) {
        return println(VERBOSE, tag, msg);
    }

    public static int v(String tag, String msg, Throwable tr) {
        return println(VERBOSE, tag, msg, tr);
    }

    public static int d(String tag, String msg) {
        return println(DEBUG, tag, msg);
    }

    public static int d(String tag, String msg, Throwable tr) {
        return println(DEBUG, tag, msg, tr);
    }

    public static int debug(String tag, String msg) {
        return println(DEBUG, tag, msg);
    }

    /** The third argument (a stopwatch) is written after the message. */
    public static int debug(String tag, String msg, Object elapsed) {
        // The elapsed value is joined through string concatenation, so a null prints as "null".
        return println(DEBUG, tag, msg + " " + elapsed);
    }

    public static int i(String tag, String msg) {
        return println(INFO, tag, msg);
    }

    public static int i(String tag, String msg, Throwable tr) {
        return println(INFO, tag, msg, tr);
    }

    public static int w(String tag, String msg) {
        return println(WARN, tag, msg);
    }

    public static int w(String tag, String msg, Throwable tr) {
        return println(WARN, tag, msg, tr);
    }

    public static int warn(String tag, String msg) {
        return println(WARN, tag, msg);
    }

    public static int warn(String tag, String msg, Throwable tr) {
        return println(WARN, tag, msg, tr);
    }

    public static int e(String tag, String msg) {
        return println(ERROR, tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return println(ERROR, tag, msg, tr);
    }

    public static int error(String tag, String msg) {
        return println(ERROR, tag, msg);
    }

    public static int error(String tag, String msg, Throwable tr) {
        return println(ERROR, tag, msg, tr);
    }

    public static int wtf(String tag, String msg) {
        return println(ASSERT, tag, msg);
    }

    public static int wtf(String tag, String msg, Throwable tr) {
        return println(ASSERT, tag, msg, tr);
    }

    /** A task that was canceled: logged at debug level. */
    public static int c(String tag, String msg, Throwable tr) {
        return println(DEBUG, tag, msg, tr);
    }

    public static int logCanceled(String tag, String msg, Throwable tr) {
        return println(DEBUG, tag, msg, tr);
    }

    public static int logSkipped(String tag, String msg, Throwable tr) {
        return println(DEBUG, tag, msg, tr);
    }

    /**
     * logFailure, logThrowable and logException all log at ERROR with the stack trace.
     */
    public static int logFailure(String tag, String msg, Throwable tr) {
        return println(ERROR, tag, msg, tr);
    }

    public static int logThrowable(String tag, String msg, Throwable tr) {
        return println(ERROR, tag, msg, tr);
    }

    public static int logException(String tag, String msg, Throwable tr) {
        return println(ERROR, tag, msg, tr);
    }

    /** Console only: the file loggers use it for their own failures. */
    public static int consoleError(String tag, String msg, Throwable tr) {
        // Skipping the level check and the loggers means a logger that reports its own failure
        // here can't re-enter itself.
        return printer.println(ERROR, tag, msg + '\n' + android.util.Log.getStackTraceString(tr));
    }
}
