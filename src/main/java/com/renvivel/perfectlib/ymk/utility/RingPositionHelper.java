/*
 * Maps each RingPosition value to a RingFinger and exposes that finger's name and number, with
 * both getters going through the same mapping.
 */
package com.renvivel.perfectlib.ymk.utility;

import com.renvivel.perfectlib.RingPosition;

public class RingPositionHelper {

    public static RingFinger toFinger( RingPosition ringPosition ){
        switch ( ringPosition ) {
            case THUMB:
                return RingFinger.THUMB_FINGER;
            case FOREFINGER:
                return RingFinger.FOREFINGER;
            case MIDDLE_FINGER:
                return RingFinger.MIDDLE_FINGER;
            case LITTLE_FINGER:
                return RingFinger.LITTLE_FINGER;
            case RING_FINGER:
                return RingFinger.RING_FINGER;
            // Any other position falls back to the ring finger; a null position makes the switch
            // throw NullPointerException.
            default:
                return RingFinger.RING_FINGER;
        }
    }

    public static String getFingerName( RingPosition ringPosition ) {
        return toFinger(ringPosition).getName();
    }

    public static int getFingerIndex( RingPosition ringPosition ){
        return toFinger(ringPosition).getIndex();
    }
}
