// Stand-in for the try-on SDK's CountlyReporter, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.ymk.clflurry;

public class CountlyReporter {
    public static boolean isEnabled() { return false; }
    public static Object ymkForegroundModuleName;
    public static void init(android.content.Context p0) { }
    public static Object needToLogEvents;
    public static java.lang.String userId;
    public static Object instance;
    public static java.util.concurrent.atomic.AtomicBoolean initialized;
    public static boolean isDisabled() { return false; }
    public static java.util.concurrent.Executor executor;
    public static java.util.concurrent.Future initFuture;
}
