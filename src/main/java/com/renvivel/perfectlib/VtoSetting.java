/*
 * Holds a group of guid strings plus an optional Parameter that can't change once built. A Builder
 * collects the values, and its build() checks which of skuSetGuid, productGuid and skuGuid may be
 * set before it calls the constructor. The constructor turns each null guid into the empty string,
 * so readers of a setting see "" rather than null, while the parameter is kept as given.
 * Builder(VtoSetting) copies every field back out, so an existing setting can be changed and
 * rebuilt.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;

/**
 * <p>{@code VtoSetting} represents a set of configuration which can be applied to {@link VtoApplier}.</p>
 * <p>The {@code VtoSetting} should contains one of {@code skuSetGuid}, {@code productGuid} or {@code skuGuid}.</p>
 * <p>The {@code VtoSetting} should contains at most one of {@code skuSetGuid} or {@code productGuid}.</p>
 * <p>The {@code VtoSetting} should contains at most one of {@code skuSetGuid} or {@code skuGuid}.</p>
 */
@Keep
@KeepPublicClassMembers
public final class VtoSetting {

    /**
     * Parameter for {@link VtoSetting}.
     */
    @Keep
    @KeepPublicClassMembers
    public interface Parameter {
    }

    /**
     * None of the guid fields is ever null after construction; each holds "" where the builder
     * held null.
     */
    public final String skuSetGuid;
    public final String productGuid;
    public final String skuGuid;
    public final String paletteGuid;
    public final String patternGuid;
    public final String wearingStyleGuid;
    /**
     * Copied from the builder as is, so unlike the guid fields it can be null.
     */
    public final Parameter parameter;

    public final String getPaletteGuid() {
        return paletteGuid;
    }

    public final String getPatternGuid() {
        return patternGuid;
    }

    public final String getProductGuid() {
        return productGuid;
    }

    public final String getSkuGuid() {
        return skuGuid;
    }

    public final String getSkuSetGuid() {
        return skuSetGuid;
    }

    @Keep
    @KeepPublicClassMembers
    public static final class Builder {

        /**
         * Builder fields are public and mutable; they stay null until set, and nothing checks them
         * before build().
         */
        public String skuSetGuid;
        public String productGuid;
        public String skuGuid;
        public String paletteGuid;
        public String patternGuid;
        public String wearingStyleGuid;
        public Parameter parameter;

        public Builder() {
        }

        /**
         * Copies all seven fields, so guids that were null in the first builder come back as empty
         * strings, which build() treats the same as null.
         */
        public Builder(VtoSetting setting) {
            this.skuSetGuid = setting.skuSetGuid;
            this.productGuid = setting.productGuid;
            this.skuGuid = setting.skuGuid;
            this.paletteGuid = setting.paletteGuid;
            this.patternGuid = setting.patternGuid;
            this.wearingStyleGuid = setting.wearingStyleGuid;
            this.parameter = setting.parameter;
        }

        /**
         * @see VtoSetting#getSkuSetGuid()
         */
        public final Builder setSkuSetGuid(String skuSetGuid) {
            // Each setter overwrites its field, even with null or an empty string, and returns
            // this builder for chaining.
            this.skuSetGuid = skuSetGuid;
            return this;
        }

        /**
         * @see VtoSetting#getProductGuid()
         */
        public final Builder setProductGuid(String productGuid) {
            this.productGuid = productGuid;
            return this;
        }

        /**
         * @see VtoSetting#getSkuGuid()
         */
        public final Builder setSkuGuid(String skuGuid) {
            this.skuGuid = skuGuid;
            return this;
        }

        /**
         * @see VtoSetting#getPaletteGuid()
         */
        public final Builder setPaletteGuid(String paletteGuid) {
            this.paletteGuid = paletteGuid;
            return this;
        }

        /**
         * @see VtoSetting#getPatternGuid()
         */
        public final Builder setPatternGuid(String patternGuid) {
            this.patternGuid = patternGuid;
            return this;
        }

        /**
         * Neither wearingStyleGuid nor the parameter takes part in the checks in build().
         */
        public final Builder setWearingStyleGuid(String wearingStyleGuid) {
            this.wearingStyleGuid = wearingStyleGuid;
            return this;
        }

        public final Builder setParameter(Parameter parameter) {
            this.parameter = parameter;
            return this;
        }

        public final VtoSetting build() {
            // TextUtils.isEmpty treats null and "" alike, so a guid set to "" counts as unset. At
            // least one of the three must be non-empty; a builder with only paletteGuid set throws
            // here.
            if (TextUtils.isEmpty(skuSetGuid)
                    && TextUtils.isEmpty(productGuid)
                    && TextUtils.isEmpty(skuGuid)) {
                throw new IllegalStateException("Should setup one of skuSetGuid, productGuid or skuGuid first, all of them are empty!");
            }
            // skuSetGuid rules out both productGuid and skuGuid, but productGuid and skuGuid may
            // be set together: productGuid "p" with skuGuid "s" passes all three checks.
            if (!TextUtils.isEmpty(skuSetGuid)
                    && !TextUtils.isEmpty(productGuid)) {
                throw new IllegalStateException("Only can setup one of skuSetGuid and productGuid, both of them are not empty!");
            }
            if (!TextUtils.isEmpty(skuSetGuid)
                    && !TextUtils.isEmpty(skuGuid)) {
                throw new IllegalStateException("Only can setup one of skuSetGuid and skuGuid, both of them are not empty!");
            }

            // Only reached after all three checks pass; the new setting reads the builder's
            // current values, so later setter calls on the builder do not change it.
            return new VtoSetting(this);
        }
    }

    /**
     * Does no validation of its own, so calling it directly skips the checks in build().
     */
    public VtoSetting(Builder builder) {
        this.skuSetGuid = Strings.nullToEmpty(builder.skuSetGuid);
        this.productGuid = Strings.nullToEmpty(builder.productGuid);
        this.skuGuid = Strings.nullToEmpty(builder.skuGuid);
        this.paletteGuid = Strings.nullToEmpty(builder.paletteGuid);
        this.patternGuid = Strings.nullToEmpty(builder.patternGuid);
        this.wearingStyleGuid = Strings.nullToEmpty(builder.wearingStyleGuid);
        this.parameter = builder.parameter;
    }

    /**
     * Provides a {@link Builder} for constructing {@link VtoSetting}.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Provides a {@link Builder} backed by data from the given {@link VtoSetting}
     */
    public static Builder builder(VtoSetting setting) {
        return new Builder(setting);
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper stringHelper = MoreObjects.toStringHelper("VtoSetting");
        stringHelper.add("skuSetGuid", skuSetGuid);
        stringHelper.add("skuGuid", productGuid);
        stringHelper.add("skuItemGuid", skuGuid);
        stringHelper.add("paletteGuid", paletteGuid);
        stringHelper.add("patternGuid", patternGuid);
        stringHelper.add("wearingStyleGuid", wearingStyleGuid);
        stringHelper.add("parameter", parameter);
        return stringHelper.toString();
    }
}
