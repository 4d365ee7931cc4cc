/*
 * Immutable pair of a ReshapeEffect and an intensity; the constructor accepts any values, checking
 * neither range nor null.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;

@Keep
@KeepPublicClassMembers
public final class ReshapeEffectId {
    public final ReshapeEffect type;
    public final int intensity;

    public ReshapeEffectId(ReshapeEffect type, int intensity) {
        this.type = type;
        this.intensity = intensity;
    }

    public final int getIntensity() {
        return intensity;
    }

    public final ReshapeEffect getType() {
        return type;
    }

    /**
     * Calls type.name(), so a null type makes toString throw NullPointerException.
     */
    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("ReshapeEffectId");
        helper.add("type", type.name());
        helper.add("intensity", intensity);
        return helper.toString();
    }
}
