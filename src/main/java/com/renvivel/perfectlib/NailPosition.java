/*
 * The five fingers a nail effect can target, each tied to the short lowercase name used in look
 * data.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.photo.template.UiStyleUtils;

@Keep
@KeepPublicClassMembers
public enum NailPosition {
    THUMB("thumb"),
    FOREFINGER("fore"),
    MIDDLE_FINGER("middle"),
    RING_FINGER("ring"),
    LITTLE_FINGER("little");

    final String lookString;

    NailPosition(String lookString) {
        this.lookString = lookString;
    }

    /**
     * Matches the name ignoring case, so "Middle" gives MIDDLE_FINGER but "FOREFINGER" fails,
     * since its name is "fore". A null or unknown name throws AssertionError, because
     * equalsIgnoreCase(null) is false.
     */
    public static NailPosition of(String str) {
        for (NailPosition nailPosition : values()) {
            if (nailPosition.lookString.equalsIgnoreCase(str)) {
                return nailPosition;
            }
        }
        throw new AssertionError(UiStyleUtils.concatStrings("Unknown type=", str));
    }
}
