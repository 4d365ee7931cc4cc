/*
 * Carries the ring position setting as a VtoSetting.Parameter, built through its Builder; a built
 * instance always holds a non-null position.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;

import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class RingParameter implements VtoSetting.Parameter {
    public final RingPosition ringPosition;

    public RingParameter(Builder builder) {
        // Checked again here because the Builder's field is public and may be left unset or
        // assigned directly; build() on an empty builder throws NullPointerException "ringPosition
        // can't be null".
        this.ringPosition = Objects.requireNonNull(builder.ringPosition, "ringPosition can't be null");
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("RingParameter");
        helper.add("ringPosition", ringPosition);
        return helper.toString();
    }

    @Keep
    @KeepPublicClassMembers
    public static final class Builder {
        public RingPosition ringPosition;

        public final RingParameter build() {
            return new RingParameter(this);
        }

        public final Builder ringPosition(RingPosition ringPosition) {
            // Rejects null at the moment of setting, before build() is called.
            this.ringPosition = Objects.requireNonNull(ringPosition, "ringPosition can't be null");
            return this;
        }
    }
}
