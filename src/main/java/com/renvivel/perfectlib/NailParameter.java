/*
 * Immutable try-on parameter naming one nail position, created through its Builder, which rejects
 * null at the setter and again at build.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;

import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class NailParameter implements VtoSetting.Parameter {

    public final NailPosition nailPosition;

    public NailParameter(Builder builder) {
        // Checked again here because build can run without nailPosition ever being called. The
        // message matches the setter's check.
        Objects.requireNonNull(builder.nailPosition, "nailPosition can't be null");
        nailPosition = builder.nailPosition;
    }

    @Keep
    @KeepPublicClassMembers
    public static final class Builder {
        public NailPosition nailPosition;

        /**
         * Fails fast on null and returns this, so calls can be chained before build.
         */
        public final Builder nailPosition(NailPosition nailPosition) {
            Objects.requireNonNull(nailPosition, "nailPosition can't be null");
            this.nailPosition = nailPosition;
            return this;
        }

        public final NailParameter build() {
            return new NailParameter(this);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Guava formats this as NailParameter{nailPosition=THUMB}, because an enum's toString gives
     * its constant name.
     */
    public final String toString() {
        MoreObjects.ToStringHelper stringHelper = MoreObjects.toStringHelper("NailParameter");
        stringHelper.add("nailPosition", nailPosition);
        return stringHelper.toString();
    }
}
