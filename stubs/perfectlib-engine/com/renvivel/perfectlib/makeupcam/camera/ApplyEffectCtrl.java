// Stand-in for the try-on SDK's effect-apply controller (it drives the native makeup engine), which the tree does not hold: builders and configurations keep what they are given; nothing is rendered, and the engine's mode sets are empty.
package com.renvivel.perfectlib.makeupcam.camera;

public class ApplyEffectCtrl {
    public static final java.util.concurrent.locks.ReentrantReadWriteLock RW_LOCK = new java.util.concurrent.locks.ReentrantReadWriteLock();
    public static final com.google.common.collect.ImmutableSet<com.renvivel.perfectlib.ymk.model.BeautyMode> BEAUTY_MODES = com.google.common.collect.ImmutableSet.of();
    public com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.Configuration getConfiguration(com.renvivel.perfectlib.ymk.model.BeautyMode p0) { return null; }
    public static final java.util.concurrent.locks.ReentrantReadWriteLock.WriteLock writeLock = RW_LOCK.writeLock();
    public static final java.util.concurrent.locks.ReentrantReadWriteLock.WriteLock WRITE_LOCK = RW_LOCK.writeLock();
    public static Object DEFAULT_SETTINGS;
    public static final java.util.concurrent.locks.ReentrantReadWriteLock.WriteLock L = RW_LOCK.writeLock();
    public Object getForBeautyMode(com.renvivel.perfectlib.ymk.model.BeautyMode p0) { return null; }
    public Object createConfiguration(com.renvivel.perfectlib.ymk.model.BeautyMode p0) { return null; }
    public static final java.util.concurrent.locks.ReentrantReadWriteLock.WriteLock LOCK = RW_LOCK.writeLock();
    public static final com.google.common.collect.ImmutableSet<com.renvivel.perfectlib.ymk.model.BeautyMode> RESHAPE_MODES = com.google.common.collect.ImmutableSet.of();
    public static final com.google.common.collect.ImmutableSet<com.renvivel.perfectlib.ymk.model.BeautyMode> SKIP_APPLY_BEAUTY_MODES = com.google.common.collect.ImmutableSet.of();
    public static final com.google.common.collect.ImmutableSet<com.renvivel.perfectlib.ymk.model.BeautyMode> SUPPORTED_EFFECTS = com.google.common.collect.ImmutableSet.of();
    public static Object CAMERA;
    public static Object PHOTO;
    // Configurations are generated one at a time, off the caller's thread.
    public static final io.reactivex.Scheduler CONFIGURATION_SCHEDULER = io.reactivex.schedulers.Schedulers.single();
    public boolean hasEffect(com.renvivel.perfectlib.ymk.model.BeautyMode p0) { return false; }
    public void refreshEffects() { }
    public final ModeTracker modeTracker = new ModeTracker();
    public final LiveRenderer liveRenderer = new LiveRenderer();
    public static com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.ConfigurationBuilder createLipstickConfigurationBuilder(com.google.common.cache.LoadingCache p0, float p1, int p2, java.lang.String p3, com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.PayloadCreatorParameters.Builder p4, com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Effect p5, com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.SkuIdGetter.Ids p6) { return new ConfigurationBuilder(); }
    public static ConfigurationBuilder createEyeShadowConfigurationBuilder(LiveSettingCtrl liveSettingCtrl, com.google.common.cache.LoadingCache skuIdCache, int index, SkuIdGetter skuIdGetter, String lookGuid, java.util.List effects, PayloadCreatorParameters.Builder parameters) { return new ConfigurationBuilder(); }
    public static ConfigurationBuilder createBlushConfigurationBuilder(LiveSettingCtrl liveSettingCtrl, com.google.common.cache.LoadingCache skuIdCache, int index, SkuIdGetter skuIdGetter, String lookGuid, java.util.List effects, PayloadCreatorParameters.Builder parameters) { return new ConfigurationBuilder(); }
    public LiveMakeupCtrlInterface liveMakeupCtrl;
    public ApplyEffectCtrl(LiveMakeupCtrlInterface liveMakeupCtrl, int p1, java.lang.Object p2, com.renvivel.perfectlib.core.ApplyEffectParams p3) { this.liveMakeupCtrl = liveMakeupCtrl; }
    public ApplyEffectCtrl() { }
    // Configures the given configuration (as ConfigureTask does) and answers it.
    public com.google.common.util.concurrent.ListenableFuture<Configuration> configure(Configuration configuration) {
        // Runs configure() on the calling thread and returns a future that is already complete, so
        // listeners added to it run at once rather than after work on CONFIGURATION_SCHEDULER.
        configuration.configure();
        return com.google.common.util.concurrent.Futures.immediateFuture(configuration);
    }
    public final EffectHandler effectHandler = new EffectHandler();
    public static class Configuration {
        public boolean isValid() { return false; }
        public void configure() { }
        public YMKPrimitiveData.Look look;
        public YMKPrimitiveData.Look getLook() { return look; }
        public int partialCount = 1;
    }
    public static class PayloadCreatorParameters {
        public PayloadCreatorParameters(com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.PayloadCreatorParameters.Builder p0) { }
        public PayloadCreatorParameters() { }
        public static class Builder {
            public int previewWidth;
            public int previewHeight;
            public com.renvivel.perfectlib.ymk.model.BeautyMode beautyMode;
            public String skuSetGuid;
            public String productGuid;
            public java.lang.String skuGuid;
            public String paletteGuid;
            public String patternGuid;
            public String subPaletteGuid;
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
            public int widthEnlarge;
            public Object upperEnlarge;
            public Object lowerEnlarge;
            public Object lipLinerSettings;
            public java.util.List<String> hairDyePaletteGuids;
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
            public Builder(com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.PayloadCreatorParameters p0) { }
            public Builder() { }
        }
    }
    public static class ConfigurationWrapper extends Configuration {
        public final java.util.List<Configuration> configurations = new java.util.ArrayList<>();
        public ConfigurationWrapper(java.util.Collection<? extends Configuration> configurations) {
            this.configurations.addAll(configurations);
        }
        @Override
        public void configure() {
            for (Configuration configuration : configurations) {
                configuration.configure();
            }
        }
    }
    public interface SkuIdGetter {
        Ids getIds(YMKPrimitiveData.Effect effect);
        public static class Ids {
            public Ids(java.lang.String p0, java.lang.String p1, java.lang.String p2, com.renvivel.perfectlib.ymk.model.ItemSubType p3) { }
            public Ids() { }
        }
    }
    public static class ConfigurationBuilder {
        public void setSkuSetGuid(java.lang.String p0) { }
        public void setPaletteGuid(java.lang.String p0) { }
        public void setColors(java.util.ArrayList p0) { }
        public void setPatternGuid(java.lang.String p0) { }
        public void setPayload(com.renvivel.perfectlib.makeupcam.camera.LipstickPayload p0) { }
        /**
         * Returns the one Configuration this builder created, the same object on every call; the
         * set methods here discard their arguments, so only the look taken by the list constructor
         * reaches it.
         */
        public ApplyEffectCtrl.Configuration build() { return configuration; }
        public void setPayload(java.lang.Object p0) { }
        public void setColors(java.util.List p0) { }
        public final com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.Configuration configuration = new Configuration();
        private final java.util.List<PartialConfiguration> partials = new java.util.ArrayList<>();
        public PartialConfiguration getPartialConfiguration(int index) {
            while (partials.size() <= index) {
                partials.add(new PartialConfiguration());
            }
            return partials.get(index);
        }
        public void setProductGuid(java.lang.String p0) { }
        public void setSkuGuid(java.lang.String p0) { }
        public void setPayload(com.renvivel.perfectlib.makeupcam.camera.EyeShadowLinerPayload p0) { }
        public void setPayload(com.renvivel.perfectlib.makeupcam.camera.FaceContourPayload p0) { }
        public void setPayload(com.renvivel.perfectlib.makeupcam.camera.EarringsPayload p0) { }
        public void setPayload(com.renvivel.perfectlib.makeupcam.camera.HairDyePayload p0) { }
        public void setPayload(java.lang.Integer p0) { }
        public void setPayload(int p0) { }
        public void setPayload(com.renvivel.perfectlib.makeupcam.camera.BlushPayload p0) { }
        public ConfigurationBuilder(ApplyEffectCtrl owner, com.renvivel.perfectlib.ymk.model.BeautyMode beautyMode) {
            this.owner = owner;
            this.beautyMode = beautyMode;
        }
        public ConfigurationBuilder() { }
        public ConfigurationBuilder(com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl owner, java.util.List<com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Look> looks, int p2, com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.PayloadCreator p3, java.lang.Object p4) {
            this.owner = owner;
            this.configuration.look = looks.isEmpty() ? null : looks.get(0);
        }
        public void setFaceContourPayload(com.renvivel.perfectlib.makeupcam.camera.FaceContourPayload p0) { }
        public void setIntensity(int p0) { }
        public boolean sticky;
        public Setting getSetting(int index) { return new Setting(); }
        public ConfigurationBuilder(ApplyEffectCtrl owner, com.renvivel.perfectlib.ymk.model.BeautyMode beautyMode, boolean enabled) {
            this(owner, beautyMode);
            this.enabled = enabled;
        }
        public ApplyEffectCtrl owner;
        public com.renvivel.perfectlib.ymk.model.BeautyMode beautyMode;
        public boolean enabled;
    }
    public static class BlushConfiguration extends FeatureConfiguration {
        public void applySetting(com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.ConfigurationBuilder p0, int p1) { }
        public void applyColor(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.MakeupColor p0) { }
    }
    // One part of a configuration (a layer of the effect): its intensity and payload.
    public static class PartialConfiguration {
        public int intensity;
        public Object payload;
    }
    public static class Setting {
        public int eyeContactValue;
        public final java.util.Map<Object, Integer> reshapeValues = new java.util.HashMap<>();
    }
    public static class EyeContactConfiguration extends FeatureConfiguration {
    }
    public static class EyeLashesConfiguration extends FeatureConfiguration {
        public void applyColor(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.MakeupColor p0) { }
    }
    public static class EyeLinerConfiguration extends FeatureConfiguration {
        public void applySetting(com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.ConfigurationBuilder p0, int p1) { }
    }
    public static class EyeShadowConfiguration extends FeatureConfiguration {
        public void applySetting(com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.ConfigurationBuilder p0, int p1) { }
    }
    public static class FoundationConfiguration extends FeatureConfiguration {
        public void applyColor(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.MakeupColor p0) { }
    }
    public static class ReshapeConfiguration extends FeatureConfiguration {
    }
    public static class FeatureConfiguration extends Configuration {
        public void applySetting(com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.ConfigurationBuilder p0, int p1) { }
        public final Setting state = new Setting();
        public com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Palette key;
        public com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl liveSettingCtrl;
        public com.renvivel.perfectlib.ymk.model.BeautyMode beautyMode;
    }
    public static class EyebrowConfiguration extends FeatureConfiguration {
        public void applyColor(com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.MakeupColor p0) { }
    }
    public static class FaceContourConfiguration extends FeatureConfiguration {
        public void configure(com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.ConfigurationBuilder p0, int p1) { }
    }
    public static class SkinSmoothConfiguration extends FeatureConfiguration {
        public ApplyEffectCtrl owner;
    }
    // Creates an effect's payload from its parameters.
    public interface PayloadCreator {
        Object create(PayloadCreatorParameters parameters);
    }
    public static class EarringsConfiguration extends FeatureConfiguration {
        public Object earringsPayload;
        public ApplyEffectCtrl this$0;
    }
    public static class BronzerConfiguration extends FeatureConfiguration {
        public Object apply(com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.ConfigurationBuilder p0, int p1) { return null; }
    }
    public static class ConcealerConfiguration extends FeatureConfiguration {
        public Object apply(com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.ConfigurationBuilder p0, int p1) { return null; }
    }
    public static class HairDyeConfiguration extends FeatureConfiguration {
        public Object apply(com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.ConfigurationBuilder p0, int p1) { return null; }
    }
    public static class LipLinerConfiguration extends FeatureConfiguration {
        public Object apply(com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.ConfigurationBuilder p0, int p1) { return null; }
    }
    public static class LipStickConfiguration extends FeatureConfiguration {
        public Object apply(com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl.ConfigurationBuilder p0, int p1) { return null; }
    }
    public static class EffectHandler {
        public void applyEarrings(Object earringsPayload) { }
    }
    public static class ModeTracker {
        public void update(com.renvivel.perfectlib.ymk.model.BeautyMode beautyMode) { this.lastMode = beautyMode; }
        public com.renvivel.perfectlib.ymk.model.BeautyMode lastMode;
    }
    public static class LiveRenderer {
        public boolean enabled;
        public void SetEnabled(boolean enabled) { this.enabled = enabled; }
    }
}
