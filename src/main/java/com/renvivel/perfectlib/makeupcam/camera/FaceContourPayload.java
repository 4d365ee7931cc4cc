/*
 * Carries one face-contour effect: an optional highlight Setting, an optional contour Setting and
 * a global intensity. validate accepts the payload when at least one Setting is present. Each
 * Setting names its SKU, pattern and palette ids and its item subtype. It also holds two indices,
 * one into its own makeup color list and one into the mask list that FaceContourModel looks up for
 * the pattern id. The Builder collects the parts through public fields, and build does not call
 * validate.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class FaceContourPayload implements PayloadValidator {
    public static class Setting {
        public final String skuSetId;
        /**
         * The only Setting field that is not final, so it can be changed after construction.
         */
        public int applySn;
        public final String skuId;
        public final String patternId;
        public final String paletteId;
        public final String subPaletteId;
        public final ImmutableList<YMKPrimitiveData.MakeupColor> makeupColors;
        public final ItemSubType itemSubType;
        /**
         * Index into the mask list stored under patternId; FaceContourModel treats a negative
         * value as having no pattern.
         */
        public final int patternMaskIndex;
        /**
         * Index into makeupColors; FaceContourModel returns 0 when it is out of range, but
         * FaceContourSettingHelper.getPaletteColors does no range check.
         */
        public final int paletteColorIndex;

        /**
         * Static, so it is shared by every Setting in the process; it starts at 0.
         */
        public static final AtomicInteger applySnCounter = new AtomicInteger();

        /**
         * Sets applySn to -1, the same value findApplySn returns when no subtype matches, so the
         * two cases look alike to its callers.
         */
        public Setting(final String skuSetId,
                       final String skuId,
                       final String patternId,
                       final String paletteId,
                       final String subPaletteId,
                       final List<YMKPrimitiveData.MakeupColor> makeupColors,
                       final ItemSubType itemSubType,
                       final int patternMaskIndex,
                       final int paletteColorIndex) {
            this(-1, skuSetId, skuId, patternId, paletteId, subPaletteId, makeupColors, itemSubType, patternMaskIndex, paletteColorIndex);
        }

        /**
         * The list is raw: each element is mapped through EffectFunction(2), and the results are
         * copied once into an ImmutableList. Later changes to the caller's list therefore do not
         * reach the Setting.
         */
        public Setting(final int applySn,
                       final String skuSetId,
                       final String skuId,
                       final String patternId,
                       final String paletteId,
                       final String subPaletteId,
                       final List makeupColors,
                       final ItemSubType itemSubType,
                       final int patternMaskIndex,
                       final int paletteColorIndex) {
            this.skuSetId = skuSetId;
            this.applySn = applySn;
            this.skuId = skuId;
            this.patternId = patternId;
            this.paletteId = paletteId;
            this.subPaletteId = subPaletteId;
            this.makeupColors = ImmutableList.copyOf(Lists.transform(makeupColors, new EffectFunction(2)));
            this.itemSubType = itemSubType;
            this.patternMaskIndex = patternMaskIndex;
            this.paletteColorIndex = paletteColorIndex;
        }

        /**
         * Keeps applySn, but its colors go through EffectFunction(2) a second time on the way in.
         */
        public Setting(final Setting setting) {
            this(setting.applySn, setting.skuSetId, setting.skuId, setting.patternId, setting.paletteId, setting.subPaletteId, setting.makeupColors, setting.itemSubType, setting.patternMaskIndex, setting.paletteColorIndex);
        }

        public String getSkuSetId() {
            return skuSetId;
        }

        public int getApplySN() {
            return applySn;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getPatternId() {
            return patternId;
        }

        public String getSubPaletteId() {
            return subPaletteId;
        }

        public String getPaletteId() {
            return paletteId;
        }

        public ItemSubType getItemSubType() {
            return itemSubType;
        }

        public int getPatternMaskIndex() {
            return patternMaskIndex;
        }

        public int getPaletteColorIndex() {
            return paletteColorIndex;
        }

        public List<YMKPrimitiveData.MakeupColor> getMakeupColors() {
            return makeupColors;
        }
    }

    /**
     * May be null when contourSetting is set.
     */
    public final Setting highlightSetting;

    public final Setting contourSetting;

    public final int globalIntensity;

    public FaceContourPayload(final Setting highlightSetting,
                              final Setting contourSetting,
                              final int globalIntensity) {
        this.highlightSetting = highlightSetting;
        this.contourSetting = contourSetting;
        this.globalIntensity = globalIntensity;
    }

    /**
     * Throws NullPointerException only when both Settings are null; the intensity is not checked.
     */
    @Override
    public void validate() {
        if (highlightSetting == null && contourSetting == null) {
            throw new NullPointerException("highlight and contour setting are null");
        }
    }

    public Setting getHighlightSetting() {
        return highlightSetting;
    }

    public Setting getContourSetting() {
        return contourSetting;
    }

    public int getGlobalIntensity() {
        return globalIntensity;
    }

    public static class Builder {

        public Setting highlightSetting;

        public Setting contourSetting;

        /**
         * Used when the caller does not set the field.
         */
        public int globalIntensity = 50;

        public final FaceContourPayload build() {
            return new FaceContourPayload(highlightSetting, contourSetting, globalIntensity);
        }
    }
}
