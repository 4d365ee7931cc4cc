package com.zentalia.core.utils;

import com.zentalia.core.device.LPDevice;

/**
 * Small checks the SDK makes on values a device reports.
 */
public class ToolsUtil {

    public static boolean isNumDigits(String value) {
        return value != null && value.matches("\\d+");
    }

    /**
     * Whether the device is playing from Spotify, by the track source it reports.
     */
    public static boolean isSpotifyTrackSource(LPDevice device) {
        if (device == null || device.getMediaInfo() == null) {
            return false;
        }
        String source = device.getMediaInfo().getTrackSource();
        return source != null && source.toLowerCase().contains("spotify");
    }
}
