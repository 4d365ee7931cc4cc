/*
 * Wraps an estimated pupil-distance result and exposes its success flag and distance.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.makeupcam.camera.EstimatedPDInfo;

@Keep
@KeepPublicClassMembers
public final class PupilData {
    public final EstimatedPDInfo pdInfo;

    public PupilData(EstimatedPDInfo pdInfo) {
        this.pdInfo = pdInfo;
    }

    /**
     * Both getters read pdInfo directly, so a null pdInfo makes them throw.
     */
    public final boolean isValid() {
        return this.pdInfo.is_success;
    }

    public final float getPupilDistance() {
        return this.pdInfo.pd;
    }
}
