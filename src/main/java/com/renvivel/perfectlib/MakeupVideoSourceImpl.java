/*
 * Reports to the video consultation API which makeup features this source supports, with an
 * integer per feature name, plus a fixed makeup version string. The feature table lives in a
 * nested holder, so it is built once and shared by every instance.
 */
package com.renvivel.perfectlib;

import android.annotation.SuppressLint;

import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.collect.ImmutableMap;
import com.renvivel.videoconsultsdk.api.MakeupVideoSource;

import java.util.Map;

@SuppressLint("RestrictedApi")
final class MakeupVideoSourceImpl implements MakeupVideoSource {

    /**
     * Java initializes this holder only on its first use, so the maps are built when
     * getSupportedFeaturesWithProtocolVer first reads supportedFeatures, not when
     * MakeupVideoSourceImpl loads.
     */
    public abstract static class ConstantHolder {
        /**
         * Keys are FeatureType names from toString. Every value is 1 except EYE_CONTACT, which is
         * 10. Because ImmutableMap.Builder.build throws on duplicate keys, adding a feature twice
         * fails class initialization, and callers cannot modify the returned map.
         */
        public static final Map supportedFeatures = new ImmutableMap.Builder()
                .put(SkuBeautyMode.FeatureType.EYE_SHADOW.toString(), 1)
                .put(SkuBeautyMode.FeatureType.EYE_CONTACT.toString(), 10)
                .put(SkuBeautyMode.FeatureType.FACE_CONTOUR_PATTERN.toString(), 1)
                .put(SkuBeautyMode.FeatureType.BLUSH.toString(), 1)
                .put(SkuBeautyMode.FeatureType.EYE_BROW.toString(), 1)
                .put(SkuBeautyMode.FeatureType.EYE_LASH.toString(), 1)
                .put(SkuBeautyMode.FeatureType.EYE_LINE.toString(), 1)
                .put(SkuBeautyMode.FeatureType.EYE_WEAR.toString(), 1)
                .put(SkuBeautyMode.FeatureType.HAIR_BAND.toString(), 1)
                .put(SkuBeautyMode.FeatureType.HAIR_DYE.toString(), 1)
                .put(SkuBeautyMode.FeatureType.LIP_LINER.toString(), 1)
                .put(SkuBeautyMode.FeatureType.LIPSTICK.toString(), 1)
                .put(SkuBeautyMode.FeatureType.SKIN_TONE.toString(), 1)
                .build();

        static {
            new ImmutableMap.Builder()
                    .put(SkuBeautyMode.FeatureType.EYE_SHADOW.toString(), 37.0f)
                    .put(SkuBeautyMode.FeatureType.EYE_CONTACT.toString(), 1.0f)
                    .put(SkuBeautyMode.FeatureType.FACE_CONTOUR_PATTERN.toString(), 36.0f)
                    .put(SkuBeautyMode.FeatureType.BLUSH.toString(), 1.0f)
                    .put(SkuBeautyMode.FeatureType.EYE_BROW.toString(), 36.0f)
                    .put(SkuBeautyMode.FeatureType.EYE_LASH.toString(), 1.0f)
                    .put(SkuBeautyMode.FeatureType.EYE_LINE.toString(), 1.0f)
                    .put(SkuBeautyMode.FeatureType.EYE_WEAR.toString(), 1.0f)
                    .put(SkuBeautyMode.FeatureType.HAIR_BAND.toString(), 1.0f)
                    .put(SkuBeautyMode.FeatureType.HAIR_DYE.toString(), 1.0f)
                    .put(SkuBeautyMode.FeatureType.LIP_LINER.toString(), 40.0f)
                    .put(SkuBeautyMode.FeatureType.LIPSTICK.toString(), 1.0f)
                    .put(SkuBeautyMode.FeatureType.SKIN_TONE.toString(), 1.0f)
                    .build();
        }
    }

    public MakeupVideoSourceImpl() {
    }

    @Override
    public final Map<String, Integer> getSupportedFeaturesWithProtocolVer() {
        // Returns the same shared immutable instance on each call. The raw Map reaches the typed
        // return through an unchecked conversion, so its values must stay Integer.
        return ConstantHolder.supportedFeatures;
    }

    @Override
    public final String getMakeupVer() {
        // Constant version string. It does not change with the contents of the feature table.
        return "94.0";
    }
}
