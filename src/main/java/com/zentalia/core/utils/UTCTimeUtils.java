package com.zentalia.core.utils;

import java.util.Date;
import java.util.TimeZone;

/**
 * The phone's time zone in hours as the speaker takes it: the standard offset, the daylight-saving
 * shift now in effect, and both together.
 */
public class UTCTimeUtils {

    public static float getTimeZoneOffset() {
        return TimeZone.getDefault().getRawOffset() / 3600000f;
    }

    public static float getDstOffset() {
        TimeZone zone = TimeZone.getDefault();
        return zone.inDaylightTime(new Date()) ? zone.getDSTSavings() / 3600000f : 0f;
    }

    public static float getTimeZoneNum(boolean withDst) {
        return getTimeZoneOffset() + (withDst ? getDstOffset() : 0f);
    }
}
