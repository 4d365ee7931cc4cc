// Stand-in for the try-on SDK's UMA analytics globals, which the tree does not hold: the shared
// logger, context, lock and current tracker. No analytics server is set up, so initialize() only
// leaves the uninitialized state and events go to the no-op tracker.
package com.renvivel.uma;

import android.content.Context;
import android.util.Log;

import java.util.AbstractMap;

public final class UmaGlobals {
    public static final Object LOCK = new Object();
    public static final UmaLogger logger = new UmaLogger();
    public static volatile Context context;
    static volatile Tracker tracker = Tracker.UNINITIALIZED;
    public static volatile boolean terminated;

    private UmaGlobals() { }

    public static void initialize() {
        synchronized (LOCK) {
            if (tracker == Tracker.UNINITIALIZED) {
                tracker = Tracker.NO_OP;
            }
        }
    }

    public static void recordEvent(String key, AbstractMap segmentation, int count) {
        tracker.recordEvent(key, segmentation, count);
    }

    public static void flush() {
        tracker.sendPending();
    }

    /** Logger with android.util.Log semantics and an error reporter. */
    public static final class UmaLogger {
        public final Reporter reporter = new Reporter();

        public void debug(String tag, String msg) { Log.d(tag, msg); }

        public void warn(String tag, String msg) { Log.w(tag, msg); }

        public void error(String tag, String msg, Throwable e) { Log.e(tag, msg, e); }
    }

    public static final class Reporter {
        public void report(String tag, String msg, Throwable e) { Log.e(tag, msg, e); }
    }
}
