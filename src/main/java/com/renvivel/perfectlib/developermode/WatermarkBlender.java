/*
 * Holds one process-wide on/off flag, volatile so a write on one thread is seen by reads on
 * others.
 */
package com.renvivel.perfectlib.developermode;

public abstract class WatermarkBlender {
    public static volatile boolean enabled;
}
