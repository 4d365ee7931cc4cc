/*
 * Guards that throw AssertionError when the caller is not on the expected thread, as decided by
 * PfCommons.isMainThread.
 */
package com.renvivel.common.concurrent;

import com.renvivel.common.PfCommons;

public abstract class Threads {

    public static void assertMainThread() {
        if (!PfCommons.isMainThread()) throw new AssertionError("You must call this method on the main thread.");
    }

    public static void assertWorkerThread() {
        if (PfCommons.isMainThread()) throw new AssertionError("You must call this method on a worker thread.");
    }
}
