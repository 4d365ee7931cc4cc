/*
 * Millisecond clock measured from class load; the int result of elapsedMillis wraps negative after
 * about 24.8 days.
 */
package com.telberia.device.util;

public abstract class Clock {
    public static final long START_TIME = System.currentTimeMillis();
    public static boolean started = false;
    public static long offset = 0;

    public static int elapsedMillis() {
        return (int)(System.currentTimeMillis() - START_TIME);
    }
}
