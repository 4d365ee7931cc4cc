package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.ph.camera.NailTemplate;
import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * An immutable effect identifier. Blank GUIDs are stored as "N/A", while the builder holds them as
 * empty strings; orInvalidId and orEmptyIfInvalid convert between the two forms.
 */
@Keep
@KeepPublicClassMembers
public final class EffectId {
    public final String skuSetGuid;
    public final String productGuid;
    public final String skuGuid;
    public final String subItemGuid;
    public final String subSubItemGuid;
    public final String funStickerGuid;
    public final String wearingStyleGuid;
    public final PerfectEffect type;
    public final ImmutableList intensities;
    public final ImmutableList colors;
    public final NailPosition nailPosition;
    public final RingPosition ringPosition;
    public final EffectConfig effectConfig;
    public final VtoSetting.Parameter parameter;

    public final NailTemplate cameraConfig;

    // Resolved from the beauty mode by EffectId$1.
    public final String paletteGuid;

    // Resolved from the beauty mode by EffectId$2.
    public final String patternGuid;

    public static final String INVALID_ID = "N/A";

    public EffectId(Builder builder) {
        type = builder.type;
        skuSetGuid = orInvalidId(builder.skuSetGuid);
        productGuid = orInvalidId(builder.productGuid);
        skuGuid = orInvalidId(builder.skuGuid);
        subItemGuid = orInvalidId(builder.subItemGuid);
        subSubItemGuid = orInvalidId(builder.subSubItemGuid);
        funStickerGuid = orInvalidId(builder.funStickerGuid);
        wearingStyleGuid = orInvalidId(builder.wearingStyleGuid);
        // The lists are copied into immutable lists, so later changes to the builder's lists do
        // not affect this id.
        intensities = ImmutableList.copyOf(builder.intensities);
        nailPosition = builder.nailPosition;
        // The ring position comes only from a HandParameter; any other parameter leaves it null.
        ringPosition = builder.parameter instanceof HandParameter ? ((HandParameter) builder.parameter).ringPosition : null;
        colors = ImmutableList.copyOf(builder.colors);
        effectConfig = builder.effectConfig;
        parameter = builder.parameter;
        cameraConfig = builder.cameraConfig;
        // The resolvers read fields of this object, so they must run after every other field is
        // assigned.
        EffectId$1 paletteResolver = new EffectId$1();
        paletteResolver.effectId = this;
        paletteGuid = paletteResolver.resolvePaletteGuid();
        EffectId$2 patternResolver = new EffectId$2();
        patternResolver.effectId = this;
        patternGuid = patternResolver.resolvePatternGuid();
    }

    /**
     * Creates an id for the given beauty mode with {@link ItemSubType#NONE} and the given intensities.
     *
     * @param mode        the beauty mode
     * @param intensities the intensities
     */
    public EffectId(BeautyMode mode, List<Integer> intensities) {
        this(newBuilder(mode, intensities));
    }

    private static Builder newBuilder(BeautyMode mode, List<Integer> intensities) {
        Builder builder = new Builder(PerfectEffect.of(mode, ItemSubType.NONE));
        builder.setIntensities(intensities);
        return builder;
    }

    /**
     * Turns "N/A" back into empty strings so that the copy passes the build() checks and is
     * re-encoded the same way.
     */
    public static Builder copyToBuilder(EffectId effectId) {
        Builder builder = new Builder(effectId.type);
        builder.skuSetGuid = orEmptyIfInvalid(effectId.skuSetGuid);
        builder.productGuid = orEmptyIfInvalid(effectId.productGuid);
        builder.skuGuid = orEmptyIfInvalid(effectId.skuGuid);
        builder.subItemGuid = orEmptyIfInvalid(effectId.subItemGuid);
        builder.subSubItemGuid = orEmptyIfInvalid(effectId.subSubItemGuid);
        builder.funStickerGuid = orEmptyIfInvalid(effectId.funStickerGuid);
        builder.wearingStyleGuid = orEmptyIfInvalid(effectId.wearingStyleGuid);
        builder.setIntensities(effectId.intensities);
        builder.nailPosition = effectId.getNailPosition();
        builder.setColors(effectId.colors);
        // A null config becomes the default config in the copy.
        builder.effectConfig = effectId.effectConfig == null ? EffectConfig.DEFAULT : effectId.effectConfig;
        builder.parameter = effectId.parameter;
        builder.cameraConfig = effectId.cameraConfig;
        return builder;
    }

    /**
     * Creates a builder for {@link EffectId} with {@link PerfectEffect}.
     *
     * @param effect A non-null {@link PerfectEffect}.
     * @return {@link EffectId.Builder}
     */
    public static EffectId.Builder builderFor(PerfectEffect effect) {
        return new EffectId.Builder(effect);
    }

    /**
     * Empty ids are stored as "N/A".
     */
    public static String orInvalidId(String id) {
        return TextUtils.isEmpty(id) ? INVALID_ID : id;
    }

    /**
     * Maps "N/A" back to an empty string.
     */
    public static String orEmptyIfInvalid(String id) {
        // The match ignores case, so "n/a" is also treated as invalid; null passes through
        // unchanged.
        return INVALID_ID.equalsIgnoreCase(id) ? "" : id;
    }

    public final String getSkuSetGuid() {
        return skuSetGuid;
    }

    public final String getProductGuid() {
        return productGuid;
    }

    public final String getSkuGuid() {
        return skuGuid;
    }

    public final String getPaletteGuid() {
        return paletteGuid;
    }

    public final String getPatternGuid() {
        return patternGuid;
    }

    public final List<Integer> getIntensities() {
        return intensities;
    }

    /**
     * <p> Face effect type.</p>
     */
    public final PerfectEffect getType() {
        return type;
    }

    public final String getFunStickerGuid() {
        return funStickerGuid;
    }

    public final String getWearingStyleGuid() {
        return wearingStyleGuid;
    }

    /**
     * Get nail position.
     *
     * @return instance of {@link NailPosition}
     */
    public final NailPosition getNailPosition() {
        return nailPosition;
    }

    /**
     * <p>Get Ring position.
     *
     * @return instance of {@link RingPosition}
     */
    public final RingPosition getRingPosition() {
        return ringPosition;
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("EffectId");
        helper.add("type", type.name());
        helper.add("skuSetGuid", skuSetGuid);
        // The labels differ from the field names: productGuid is printed as "skuGuid" and skuGuid
        // as "skuItemGuid".
        helper.add("skuGuid", productGuid);
        helper.add("skuItemGuid", skuGuid);
        helper.add("subItemGuid", subItemGuid);
        helper.add("subSubItemGuid", subSubItemGuid);
        helper.add("funStickerGuid", funStickerGuid);
        helper.add("wearingStyleGuid", wearingStyleGuid);
        helper.add("intensities", intensities);
        helper.add("nailPosition", nailPosition);
        return helper.toString();
    }

    /**
     * @see EffectId
     */
    public final static class Builder {
        public String skuSetGuid;
        public String productGuid;
        public String skuGuid;
        public String subItemGuid;
        public String subSubItemGuid;
        public String funStickerGuid;
        public String wearingStyleGuid;
        public final PerfectEffect type;
        public List<Integer> intensities = Collections.emptyList();
        public List<Integer> colors = Collections.emptyList();
        public NailPosition nailPosition;

        public EffectConfig effectConfig = EffectConfig.DEFAULT;

        public VtoSetting.Parameter parameter;
        public NailTemplate cameraConfig;

        public Builder(PerfectEffect type) {
            this.type = Objects.requireNonNull(type);
        }

        /**
         * @param nailPosition {@link NailPosition}
         */
        public final void setNailPosition(NailPosition nailPosition) {
            this.nailPosition = nailPosition;
        }

        /**
         * @param cameraConfig An instance of {@link NailTemplate}.
         */
        public final void setCameraConfig(NailTemplate cameraConfig) {
            this.cameraConfig = cameraConfig;
        }

        /**
         * A null list is stored as an empty list.
         *
         * @param intensities 強さの値
         */
        public final void setIntensities(List<Integer> intensities) {
            Set ignored = MoreCollections.containsAllSet;
            this.intensities = intensities == null ? Collections.<Integer>emptyList() : intensities;
        }

        /**
         * @param productGuid GUID
         */
        public final void setProductGuid(String productGuid) {
            // "N/A" passed in is stored as an empty string, so ids copied from an EffectId can be
            // set again.
            this.productGuid = EffectId.orEmptyIfInvalid(productGuid);
        }

        /**
         * A null list is stored as an empty list.
         *
         * @param colors 色を表現しているARGBコードのリスト。
         */
        public final void setColors(List<Integer> colors) {
            Set ignored = MoreCollections.containsAllSet;
            this.colors = colors == null ? Collections.<Integer>emptyList() : colors;
        }

        /**
         * @param skuGuid SKU GUID
         */
        public final void setSkuGuid(String skuGuid) {
            this.skuGuid = EffectId.orEmptyIfInvalid(skuGuid);
        }

        public final void setSubItemGuid(String subItemGuid) {
            this.subItemGuid = EffectId.orEmptyIfInvalid(subItemGuid);
        }

        public final void setWearingStyleGuid(String wearingStyleGuid) {
            this.wearingStyleGuid = EffectId.orEmptyIfInvalid(wearingStyleGuid);
        }

        /**
         * Creates a {@link EffectId} instance according the properties. It throws {@link
         * IllegalStateException} if both skuSetGuid and productGuid are set, or if a non-empty
         * color list differs in size from the intensity list.
         *
         * @return The EffectId instance.
         */
        public final EffectId build() {
            // Empty and null count as unset, so only one of skuSetGuid and productGuid may be
            // non-empty.
            if (!TextUtils.isEmpty(skuSetGuid) && !TextUtils.isEmpty(productGuid)) {
                throw new IllegalStateException("Only can setup one of skuSetGuid and skuGuid, both of them are not empty!");
            }
            // Each intensity pairs with the color at the same index when colors are given; an empty
            // color list is valid with any intensities.
            if (!colors.isEmpty() && intensities.size() != colors.size()) {
                throw new IllegalStateException("Size of intensity and color list is not the same!");
            }
            return new EffectId(this);
        }
    }
}
