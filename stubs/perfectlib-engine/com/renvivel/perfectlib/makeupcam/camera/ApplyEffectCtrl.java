// Stand-in for the try-on SDK's ApplyEffectCtrl, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.makeupcam.camera;

public class ApplyEffectCtrl {
    public static Object BEAUTY_MODES;
    public Object getConfiguration(com.renvivel.perfectlib.ymk.model.BeautyMode p0) { return null; }
    public static Object writeLock;
    public static Object WRITE_LOCK;
    public static Object DEFAULT_SETTINGS;
    public static java.util.concurrent.locks.ReentrantReadWriteLock.WriteLock L;
    public Object getForBeautyMode(com.renvivel.perfectlib.ymk.model.BeautyMode p0) { return null; }
    public Object createConfiguration(com.renvivel.perfectlib.ymk.model.BeautyMode p0) { return null; }
    public static Object LOCK;
    public static Object RESHAPE_MODES;
    public static com.google.common.collect.ImmutableSet SKIP_APPLY_BEAUTY_MODES;
    public static Object SUPPORTED_EFFECTS;
    public static Object CAMERA;
    public static Object PHOTO;
    public static Object CONFIGURATION_SCHEDULER;
    public Object hasEffect(com.renvivel.perfectlib.ymk.model.BeautyMode p0) { return null; }
    public void refreshEffects() { }
    public Object modeTracker;
    public Object liveRenderer;
    public static Object createLipstickConfigurationBuilder(com.google.common.cache.LoadingCache p0, float p1, int p2, java.lang.String p3, com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.PayloadCreatorParameters.Builder p4, com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Effect p5, com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.SkuIdGetter.Ids p6) { return null; }
    public static class Configuration {
        public boolean isValid() { return false; }
        public void configure() { }
        public Object getLook() { return null; }
    }
    public static class PayloadCreatorParameters {
        public static class Builder {
            public Object previewWidth;
            public Object previewHeight;
            public Object beautyMode;
            public Object skuSetGuid;
            public Object productGuid;
            public Object skuGuid;
            public Object paletteGuid;
            public Object patternGuid;
            public Object subPaletteGuid;
            public Object browPositionX;
            public Object browPositionY;
            public Object browThickness;
            public Object browCurvature;
            public Object browDefinition;
            public Object browHeadLocation;
            public Object browTailLocation;
            public Object lipLinerType;
            public Object lipLinerThickness;
            public Object lipLinerSmoothness;
            public Object widthEnlarge;
            public Object upperEnlarge;
            public Object lowerEnlarge;
            public Object lipLinerSettings;
            public Object hairDyePaletteGuids;
            public Object hairDyeColorIntensities;
            public Object hairDyeShineIntensities;
            public Object ombreRange;
            public Object ombreLineOffset;
            public Object hairDyePatternType;
            public Object coloringSection;
            public Object glowIntensity;
            public Object skinSmoothIntensity;
            public Object colorUnderEyeIntensity;
            public Object coverageLevel;
            public Object eyeShadowSettings;
            public Object blushSettings;
            public Object highlightSetting;
            public Object contourSetting;
        }
    }
    public static class ConfigurationWrapper {
    }
    public static class SkuIdGetter {
        public static class Ids {
        }
    }
    public static class ConfigurationBuilder {
        public void setSkuSetGuid(java.lang.String p0) { }
        public void setPaletteGuid(java.lang.String p0) { }
        public void setColors(java.util.ArrayList p0) { }
        public void setPatternGuid(java.lang.String p0) { }
        public void setPayload(com.renvivel.perfectlib.makeupcam.camera.LipstickPayload p0) { }
        public ApplyEffectCtrl.Configuration build() { return null; }
        public void setPayload(java.lang.Object p0) { }
        public void setColors(java.util.List p0) { }
        public Object configuration;
        public void getPartialConfiguration(int p0) { }
        public void setProductGuid(java.lang.String p0) { }
        public void setSkuGuid(java.lang.String p0) { }
        public void setPayload(com.renvivel.perfectlib.makeupcam.camera.EyeShadowLinerPayload p0) { }
        public void setPayload(com.renvivel.perfectlib.makeupcam.camera.FaceContourPayload p0) { }
        public void setPayload(com.renvivel.perfectlib.makeupcam.camera.EarringsPayload p0) { }
        public void setPayload(com.renvivel.perfectlib.makeupcam.camera.HairDyePayload p0) { }
        public void setPayload(java.lang.Integer p0) { }
        public void setPayload(int p0) { }
        public void setPayload(com.renvivel.perfectlib.makeupcam.camera.BlushPayload p0) { }
    }
    public static class BlushConfiguration {
    }
    public static class Setting {
    }
    public static class EyeContactConfiguration {
    }
    public static class EyeLashesConfiguration {
    }
    public static class EyeLinerConfiguration {
    }
    public static class EyeShadowConfiguration {
    }
    public static class FoundationConfiguration {
    }
    public static class ReshapeConfiguration {
    }
    public static class FeatureConfiguration {
    }
    public static class EyebrowConfiguration {
    }
    public static class FaceContourConfiguration {
    }
    public static class SkinSmoothConfiguration {
    }
    public static class PayloadCreator {
    }
    public static class EarringsConfiguration {
        public Object earringsPayload;
    }
    public static class BronzerConfiguration {
    }
    public static class ConcealerConfiguration {
    }
    public static class HairDyeConfiguration {
    }
    public static class LipLinerConfiguration {
    }
    public static class LipStickConfiguration {
    }
}
