/*
 * Writes messages to the Android log through a shared Logger instance. error, info and warn map to
 * the android.util.Log priorities 6, 4 and 5 and go through log. log replaces null tag or message
 * with decoded strings, drops priorities below getLogLevel, and appends the first throwable's
 * stack trace. It then hands the text to printChunked, which splits text over 4000 characters into
 * indexed parts. Both log and printChunked swallow every exception, so logging never throws to the
 * caller.
 */
package app.logging;

import android.util.Log;

public class Logger {
    public static final Logger instance = new Logger();

    // Messages longer than 4000 characters are logged in numbered parts.
    public static void printChunked(int priority, String tag, String message) {
        try {
            String prefix = TripleHolder.decrypt("");
            String fullTag = prefix.concat(tag);
            if (message.length() > 4000) {
                // The bound is inclusive, so a remainder gets its own part. For 9000 characters,
                // 9000/4000 = 2, giving parts 0, 1 and 2.
                for (int part = 0; part <= message.length() / 4000; part++) {
                    int start = part * 4000;
                    int nextPart = part + 1;
                    // The last part takes the rest of the message. For 9000 characters, part 2 has
                    // start 8000, and 3 × 4000 = 12000 ≥ 9000, so substring(8000) prints the final
                    // 1000 characters.
                    if ((nextPart * 4000) >= message.length()) {
                        Log.println(priority, fullTag, TripleHolder.decrypt("") + part + TripleHolder.decrypt("") + message.substring(start));
                    } else {
                        // Earlier parts are exactly 4000 characters. For example, part 1 covers
                        // characters 4000 up to 8000.
                        Log.println(priority, fullTag, TripleHolder.decrypt("") + part + TripleHolder.decrypt("") + message.substring(start, nextPart * 4000));
                    }
                }
            } else {
                Log.println(priority, fullTag, message);
            }
        } catch (Exception ignored) {
        }
    }

    public static void error(String tag, String message, Throwable... throwables) {
        getInstance().log(6, tag, message, throwables);
    }

    public static void info(String tag, String message, Throwable... throwables) {
        getInstance().log(4, tag, message, throwables);
    }

    public static Logger getInstance() {
        return instance;
    }

    public static void warn(String tag, String message, Throwable... throwables) {
        getInstance().log(5, tag, message, throwables);
    }

    /**
     * Returns the constant 3, so priority 3 and above pass the check in log and lower priorities,
     * such as 2, are dropped.
     */
    public static int getLogLevel() {
        getInstance().getClass();
        return 3;
    }

    public final void log(int priority, String tag, String message, Throwable... throwables) {
        try {
            // The null checks come before the length and concatenation steps, which need non-null
            // strings.
            if (tag == null) {
                tag = TripleHolder.decrypt("");
            }
            if (message == null) {
                message = TripleHolder.decrypt("");
            }
            if (priority >= getLogLevel()) {
                if (throwables.length > 0) {
                    // Only throwables[0] is used. Any further throwables passed to error, info or
                    // warn are not logged.
                    printChunked(priority, tag, message + "\n" + Log.getStackTraceString(throwables[0]));
                    return;
                }
                printChunked(priority, tag, message);
            }
        } catch (Exception ignored) {
        }
    }
}
