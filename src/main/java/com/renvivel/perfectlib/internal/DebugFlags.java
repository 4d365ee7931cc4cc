/*
 * Holds debug switches as final booleans, all false from the private constructor. Readers use the
 * shared static instance, and the dump flags are package-private for DataDumper.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class DebugFlags
{
    public final boolean logcat;
    public final boolean file;
    public final boolean countly;
    public final boolean flushCountly;


    public final boolean debugLog;

    public final boolean http;
    public final boolean requestScheduling;

    final boolean dumpDatabases;
    final boolean dumpFiles;
    final boolean dumpPreferences;


    private DebugFlags()
    {
        logcat = false;
        file = false;
        countly = false;
        flushCountly = false;
        debugLog = false;
        http = false;
        requestScheduling = false;
        dumpDatabases = false;
        dumpFiles = false;
        dumpPreferences = false;
    }

    /**
     * Volatile, so a replaced instance is seen at once by other threads; swapping the whole object
     * keeps each reader's flags consistent.
     */
    public static volatile DebugFlags instance = new DebugFlags();

    public static void reset()
    {
        DebugFlags.instance = new DebugFlags();
    }
}
