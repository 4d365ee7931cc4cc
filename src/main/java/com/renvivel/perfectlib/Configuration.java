/*
 * SDK settings produced by a mutable Builder: build() copies each builder field into the final
 * fields of a new Configuration, so later builder changes don't alter it. The constructor enforces
 * only that modelPath is non-null. The builder has no default model path, so build() throws
 * NullPointerException unless setModelPath was called. DEFAULT is the configuration built with an
 * assets model path and every other builder default.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;

import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class Configuration {
    /**
     * Built when the class initializes, through the normal builder path, so it gets the builder
     * defaults: FILE images, SD stickers, null ids and files, and every flag false.
     */
    public static final Configuration DEFAULT = builder().setModelPath(PerfectLib.ModelPath.assets("")).build();
    public final boolean developerMode;
    public final ImageSource imageSource;
    public final Path configFile;
    public final FunStickerQuality funStickerQuality;
    public final boolean mappingMode;
    public final PerfectLib.ModelPath modelPath;
    public final Path preloadPath;
    public final boolean previewMode;
    public final boolean enableDataTracking;
    public final String skinCareSettingId;
    public final String skinCareSurveyId;
    public final String userId;
    // Switches of the newer SDK's configuration that the SDK's photo and shade-finder code reads; the
    // app sets none of them, so they stay off.
    public final boolean faceDetectionOption;
    public final boolean sequentialApplyEnabled;
    public final boolean notifyFaceQualityError;
    public final boolean enabled;

    @Keep
    @KeepPublicClassMembers
    public enum FunStickerQuality {
        SD,
        HD
    }

    @Keep
    @KeepPublicClassMembers
    public enum ImageSource {
        FILE,
        URL
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final String toString() {
        // Omits faceDetectionOption, sequentialApplyEnabled, notifyFaceQualityError and enabled,
        // and labels configFile as configurationFile.
        MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper("Configuration");
        toStringHelper.add("modelPath", this.modelPath);
        toStringHelper.add("preloadPath", this.preloadPath);
        toStringHelper.add("configurationFile", this.configFile);
        toStringHelper.add("imageSource", this.imageSource);
        toStringHelper.add("funStickerQuality", this.funStickerQuality);
        toStringHelper.add("userId", this.userId);
        toStringHelper.add("isDeveloperMode", this.developerMode);
        toStringHelper.add("isMappingMode", this.mappingMode);
        toStringHelper.add("isPreviewMode", this.previewMode);
        toStringHelper.add("isEnableDataTracking", this.enableDataTracking);
        toStringHelper.add("skinCareSurveyId", this.skinCareSurveyId);
        toStringHelper.add("skinCareSettingId", this.skinCareSettingId);
        return toStringHelper.toString();
    }

    @Keep
    @KeepPublicClassMembers
    public static final class Builder {
        /**
         * Has no default; build() fails until setModelPath stores a non-null path.
         */
        public PerfectLib.ModelPath modelPath;
        /**
         * Null unless setPreloadPath is called, and setPreloadPath itself accepts null.
         */
        public Path preloadPath;
        public Path configFile = null;
        public ImageSource imageSource = ImageSource.FILE;
        public FunStickerQuality funStickerQuality = FunStickerQuality.SD;
        public String userId = null;
        public boolean developerMode = false;
        public boolean mappingMode = false;
        public boolean previewMode = false;
        public boolean enableDataTracking = false;
        public String skinCareSurveyId = null;
        public String skinCareSettingId = null;
        /**
         * The builder has no setter for these four, so they change only when the public fields are
         * assigned directly.
         */
        public boolean faceDetectionOption = false;
        public boolean sequentialApplyEnabled = false;
        public boolean notifyFaceQualityError = false;
        public boolean enabled = false;

        /**
         * Each call makes a new Configuration, so one builder can produce several differing
         * configurations between setter calls.
         */
        public final Configuration build() {
            return new Configuration(this);
        }

        public final Builder setConfigFile(Path path) {
            this.configFile = path;
            return this;
        }

        public final Builder setDeveloperMode(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        public final Builder setEnableDataTracking(boolean enableDataTracking) {
            this.enableDataTracking = enableDataTracking;
            return this;
        }

        /**
         * Null is rejected here with a message, as in setImageSource and setModelPath;
         * setConfigFile, setPreloadPath and setUserId accept null.
         */
        public final Builder setFunStickerQuality(FunStickerQuality funStickerQuality) {
            this.funStickerQuality = (FunStickerQuality) Objects.requireNonNull(funStickerQuality, "funStickerQuality can't be null");
            return this;
        }

        public final Builder setImageSource(ImageSource imageSource) {
            this.imageSource = (ImageSource) Objects.requireNonNull(imageSource, "imageSource can't be null");
            return this;
        }

        public final Builder setMappingMode(boolean mappingMode) {
            this.mappingMode = mappingMode;
            return this;
        }

        public final Builder setModelPath(PerfectLib.ModelPath modelPath) {
            this.modelPath = (PerfectLib.ModelPath) Objects.requireNonNull(modelPath, "modelPath can't be null");
            return this;
        }

        public final Builder setPreloadPath(Path path) {
            this.preloadPath = path;
            return this;
        }

        public final Builder setPreviewMode(boolean previewMode) {
            this.previewMode = previewMode;
            return this;
        }

        /**
         * Both ids must be non-null. A null setting id throws NullPointerException without a
         * message after the survey id has already been stored.
         */
        public final Builder setSkinCareRecommendationId(String skinCareSurveyId, String skinCareSettingId) {
            this.skinCareSurveyId = (String) Objects.requireNonNull(skinCareSurveyId);
            this.skinCareSettingId = (String) Objects.requireNonNull(skinCareSettingId);
            return this;
        }

        public final Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }

    /**
     * Only modelPath is checked again. Other fields are copied as they stand, so a null assigned
     * directly to the public imageSource or funStickerQuality field reaches the Configuration.
     */
    public Configuration(Builder builder) {
        this.modelPath = (PerfectLib.ModelPath) Objects.requireNonNull(builder.modelPath, "modelPath can't be null");
        this.preloadPath = builder.preloadPath;
        this.configFile = builder.configFile;
        this.imageSource = builder.imageSource;
        this.funStickerQuality = builder.funStickerQuality;
        this.userId = builder.userId;
        this.developerMode = builder.developerMode;
        this.mappingMode = builder.mappingMode;
        this.previewMode = builder.previewMode;
        this.enableDataTracking = builder.enableDataTracking;
        this.skinCareSurveyId = builder.skinCareSurveyId;
        this.skinCareSettingId = builder.skinCareSettingId;
        this.faceDetectionOption = builder.faceDetectionOption;
        this.sequentialApplyEnabled = builder.sequentialApplyEnabled;
        this.notifyFaceQualityError = builder.notifyFaceQualityError;
        this.enabled = builder.enabled;
    }
}
