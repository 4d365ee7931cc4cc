/*
 * Wraps the hair dye effect settings. The builder starts from HairDyeEffectConfig.DEFAULT and maps
 * a null config back to it, so build() normally never sees null.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;

import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class EffectConfig {
    /**
     * Built from a fresh HairDyeEffectConfig builder rather than from HairDyeEffectConfig.DEFAULT.
     */
    public static final EffectConfig DEFAULT = builder().setHairDye(HairDyeEffectConfig.builder().build()).build();

    public final HairDyeEffectConfig hairDye;

    public EffectConfig(Builder builder) {
        // The builder field is public. If it is set to null directly, bypassing setHairDye,
        // build() throws a NullPointerException here.
        hairDye = Objects.requireNonNull(builder.hairDye);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final HairDyeEffectConfig getHairDye() {
        return hairDye;
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("EffectConfig");
        helper.add("hairDye", hairDye);
        return helper.toString();
    }

    @Keep
    @KeepPublicClassMembers
    public final static class Builder {
        public HairDyeEffectConfig hairDye = HairDyeEffectConfig.DEFAULT;

        public final Builder setHairDye(HairDyeEffectConfig config) {
            hairDye = config == null ? HairDyeEffectConfig.DEFAULT : config;
            return this;
        }

        public final EffectConfig build() {
            return new EffectConfig(this);
        }
    }
}
