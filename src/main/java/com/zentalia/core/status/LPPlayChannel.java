package com.zentalia.core.status;

/**
 * Output channel of a speaker; the device reports and takes it as its ordinal.
 */
public enum LPPlayChannel {
    LP_CHANNEL_STEREO,
    LP_CHANNEL_LEFT,
    LP_CHANNEL_RIGHT;

    public static LPPlayChannel byOrdinal(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return LP_CHANNEL_STEREO;
        }
        return values()[ordinal];
    }
}
