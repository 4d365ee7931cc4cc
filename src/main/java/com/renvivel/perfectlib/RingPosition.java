package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ymk.utility.RingFinger;
import com.renvivel.perfectlib.ymk.utility.RingPositionHelper;

/**
 * Finger a ring is worn on. Templates name it by the finger names of RingFinger ("thumb",
 * "index", "middle", "ring", "pinky"); an empty or unknown name means the ring finger.
 */
public enum RingPosition {
    THUMB,
    FOREFINGER,
    MIDDLE_FINGER,
    RING_FINGER,
    LITTLE_FINGER;

    public static RingPosition of(String name) {
        for (RingPosition position : values()) {
            RingFinger finger = RingPositionHelper.toFinger(position);
            if (finger.getName().equalsIgnoreCase(name) || position.name().equalsIgnoreCase(name)) {
                return position;
            }
        }
        return RING_FINGER;
    }
}
