package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.utility.ValueChecker;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

/**
 * Config for hair dye related effects.
 */
@Keep
@KeepPublicClassMembers
public final class HairDyeEffectConfig {
    /** Default hair dye effect config. */
    public static final HairDyeEffectConfig DEFAULT = HairDyeEffectConfig.builder().build();

    /** The hair strand coverage ratio. */
    public final float coverageRatio;

    /** The blend strength of hair mask. */
    public final int blendStrength;

    /**
     * The constructor copies the builder's fields without checking them, so range checks only
     * happen through the builder setters. Public fields set directly on a Builder reach the config
     * unchecked.
     */
    public HairDyeEffectConfig(Builder builder) {
        coverageRatio = builder.coverageRatio;
        blendStrength = builder.blendStrength;
    }

    /**
     * Create a new builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The blend strength of hair mask.
     */
    public final int getBlendStrength() {
        return blendStrength;
    }

    /**
     * The hair strand coverage ratio.
     */
    public final float getCoverageRatio() {
        return coverageRatio;
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("HairDyeEffectConfig");
        helper.add("coverageRatio", coverageRatio);
        helper.add("blendStrength", blendStrength);
        return helper.toString();
    }

    /**
     * Builds instances of type {@link HairDyeEffectConfig}.
     */
    @Keep
    @KeepPublicClassMembers
    public static final class Builder {

        public float coverageRatio;
        public int blendStrength;

        public Builder() {
            // This sets the default strength to 40. Coverage ratio keeps the float default of 0,
            // which sits inside its allowed range of -1 to 1.
            this.blendStrength = 40;
        }

        public final HairDyeEffectConfig build() {
            return new HairDyeEffectConfig(this);
        }

        /**
         * Specifies the blend strength of hair mask.
         *
         * @param blendStrength
         *            the blend strength of hair mask, an integer between
         *            [0,100]
         */
        public final Builder setBlendStrength(int blendStrength) {
            // An out-of-range value throws before any field changes, so the builder keeps its
            // previous strength.
            Preconditions.checkArgument(ValueChecker.percentRange.contains(blendStrength), "blendStrength isn't in 0~100");
            this.blendStrength = blendStrength;
            return this;
        }

        /**
         * Specifies the hair strand coverage ratio.
         *
         * @param coverageRatio
         *            the hair strand coverage ratio, a float between [-1,1]
         */
        public final Builder setCoverageRatio(float coverageRatio) {
            // The check runs before assignment, so a rejected value leaves the earlier ratio in
            // place.
            Preconditions.checkArgument(ValueChecker.signedUnitRange.contains(coverageRatio), "coverageRatio isn't in -1~1");
            this.coverageRatio = coverageRatio;
            return this;
        }
    }
}
