/*
 * Holds the settings an effect-apply pass reads: default occluder and eyeshadow file paths, plus
 * one switch per effect feature. Each field is volatile, so values written on one thread are seen
 * by threads that read them later. copyFrom lets one instance take on another's values, and
 * toString renders every field for logging.
 */
package com.renvivel.perfectlib.core;

import com.google.common.base.MoreObjects;

public final class ApplyEffectParams {

    /**
     * Fields stay null or false until a caller assigns them, because there is no constructor that
     * sets defaults.
     */
    public volatile String defaultOccluderFilePath;

    public volatile String defaultEyewearOccluderFilePath;

    public volatile String defaultNecklaceOccluderFilePath1;

    public volatile String defaultNecklaceOccluderFilePath2;

    public volatile String eyeshadowHdrFilePath;

    public volatile String eyeshadowPngFilePath;

    public volatile boolean enableFaceShaper;

    public volatile boolean enableEyeEnlarger;

    public volatile boolean enableMakeup;

    public volatile boolean enableHairDye;

    public volatile boolean enableFoundationOnly;

    public volatile boolean enableFunSticker;

    public volatile boolean enableDetailedReshape;

    public volatile boolean enableCubeEyewear;

    public volatile boolean enableReal3DEyewear;

    public volatile boolean enableEarrings;

    public volatile boolean enableBackground;

    public volatile boolean enableTeethWhitening;

    public volatile boolean enableNecklace;

    public volatile boolean enableFaceArt;

    /**
     * Copies the two default occluder paths and all fourteen enable flags, field by field. The
     * necklace occluder paths and the two eyeshadow paths are not assigned here, so this instance
     * keeps its own values for those four.
     */
    public final void copyFrom(ApplyEffectParams params){
        this.defaultOccluderFilePath = params.defaultOccluderFilePath;
        this.defaultEyewearOccluderFilePath = params.defaultEyewearOccluderFilePath;
        this.enableFaceShaper = params.enableFaceShaper;
        this.enableEyeEnlarger = params.enableEyeEnlarger;
        this.enableMakeup = params.enableMakeup;
        this.enableHairDye = params.enableHairDye;
        this.enableFoundationOnly = params.enableFoundationOnly;
        this.enableFunSticker = params.enableFunSticker;
        this.enableDetailedReshape= params.enableDetailedReshape;
        this.enableCubeEyewear = params.enableCubeEyewear;
        this.enableReal3DEyewear = params.enableReal3DEyewear;
        this.enableEarrings = params.enableEarrings;
        this.enableBackground = params.enableBackground;
        this.enableTeethWhitening = params.enableTeethWhitening;
        this.enableNecklace = params.enableNecklace;
        this.enableFaceArt = params.enableFaceArt;
    }

    @Override
    public final String toString() {
        // The label passed to the helper is fixed, so log output shows this name rather than this
        // class's own name.
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("ApplyEffectCtrl$Params");
        helper.add("defaultOccluderFilePath", defaultOccluderFilePath);
        helper.add("defaultEyewearOccluderFilePath", defaultEyewearOccluderFilePath);
        helper.add("defaultNecklaceOccluderFilePath1", defaultNecklaceOccluderFilePath1);
        helper.add("defaultNecklaceOccluderFilePath2", defaultNecklaceOccluderFilePath2);
        helper.add("eyeshadowHdrFilePath", eyeshadowHdrFilePath);
        helper.add("eyeshadowPngFilePath", eyeshadowPngFilePath);
        helper.add("enableFaceShaper", enableFaceShaper);
        helper.add("enableEyeEnlarger", enableEyeEnlarger);
        helper.add("enableMakeup", enableMakeup);
        helper.add("enableHairDye", enableHairDye);
        helper.add("enableFoundationOnly", enableFoundationOnly);
        helper.add("enableFunSticker", enableFunSticker);
        helper.add("enableDetailedReshape", enableDetailedReshape);
        helper.add("enableCubeEyewear", enableCubeEyewear);
        helper.add("enableReal3DEyewear", enableReal3DEyewear);
        helper.add("enableEarrings", enableEarrings);
        helper.add("enableBackground", enableBackground);
        helper.add("enableTeethWhitening", enableTeethWhitening);
        helper.add("enableNecklace", enableNecklace);
        helper.add("enableFaceArt", enableFaceArt);
        return helper.toString();
    }
}
