/*
 * Holds a table from each IntegrityCheckState constant's ordinal to a fixed case number from 1 to
 * 18. Code can switch on these integers in place of the enum, and the numbers stay put even if the
 * enum's constants are reordered. The array is sized from values().length, so any constant that
 * isn't assigned here reads as 0. A switch over the table then matches none of its cases for it.
 */
package app.challenge;

/**
 * Only the static table is used; the class is abstract and is never instantiated here.
 */
abstract class IntegrityCheckStateMap {
    // Case index per integrity check state; constants missing at runtime are skipped.
    public static final int[] stateIndex = new int[IntegrityCheck.IntegrityCheckState.values().length];

    static {
        // Each assignment has its own try. A NoSuchFieldError, thrown when the enum at runtime
        // lacks a constant, then leaves only that slot at 0 and the remaining entries still load.
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.INITIALIZATION_BACKGROUND_THREAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.INITIALIZATION_INVALID_URL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.INITIALIZATION_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.INITIALIZATION_NO_NETWORK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.INITIALIZATION_VALIDATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.CONFIG_FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.CONFIG_VALIDATED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.EVENT_LISTENER_VALIDATED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.DEVICE_MOTION_VALIDATED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.DEVICE_ORIENTATION_VALIDATED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.SENSOR_DATA_VALIDATED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.EVENT_LISTENER_FAILED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.DEVICE_MOTION_FAILED.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.CCA_FAILED.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.DEVICE_ORIENTATION_FAILED.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.SENSOR_DATA_FAILED.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            stateIndex[IntegrityCheck.IntegrityCheckState.JS_FETCH_FAILED.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            // JS_FETCH_SUCCESS takes the highest case number, 18; case numbers follow the order of
            // these blocks, not the enum's ordinals.
            stateIndex[IntegrityCheck.IntegrityCheckState.JS_FETCH_SUCCESS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
    }
}
