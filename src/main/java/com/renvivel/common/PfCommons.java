package com.renvivel.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The SDK's application context and its main-thread helpers. */
public final class PfCommons {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static volatile Context applicationContext;
    /** Debug builds: failures keep their cause. */
    public static boolean d;

    private PfCommons() {}

    public static void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Queues the runnable on the main thread, also when called from it. */
    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void postToMainThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    /** Runs the runnable now when on the main thread, else queues it there. */
    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }
}
