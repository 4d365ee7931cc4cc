package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * {@code VtoWearingStyle} is a Try-On object which represents the wearing style.
 */
@Keep
@KeepPublicClassMembers
public final class VtoWearingStyle extends VtoObject {

    /**
     * Takes the wearing style guid as the object id; no checks on any argument.
     */
    public VtoWearingStyle(String wearingStyleGuid, String name, String thumbnailUrl) {
        super(wearingStyleGuid, name, thumbnailUrl);
    }
}
