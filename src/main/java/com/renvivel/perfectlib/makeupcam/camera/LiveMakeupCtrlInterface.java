package com.renvivel.perfectlib.makeupcam.camera;

import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter;
import com.renvivel.perfectlib.AccessoryCamWrapper;
import com.renvivel.perfectlib.core.BaseVenus;
import com.renvivel.perfectlib.internal.NecklaceFilter;

import java.util.ArrayList;

/**
 * Control surface the live camera exposes to makeup features. Implementations supply the filter,
 * the accessory and necklace renderers, and the live state.
 */
public interface LiveMakeupCtrlInterface {
    BaseVenus getBaseVenus();

    FunStickerTemplate getFunStickerTemplate();

    NecklaceFilter getNecklaceFilter();

    CLMakeupLiveFilter getFilter();

    AccessoryCamWrapper getAccessoryCam();

    boolean isLiveRunning();

    boolean isFaceDetected();

    int getSkinSmoothIntensity();

    void setSkinSmoothIntensity(final int intensity);

    /**
     * The lists are raw and untyped. Each is matched to its makeup category only by its position,
     * so the argument order must follow this signature exactly.
     */
    void applyMakeupLayers(final ArrayList glossyCustomSelectivePatchTypeList,
                           final ArrayList patchTypeList,
                           final ArrayList sfxTypeList,
                           final ArrayList animationTypeList,
                           final ArrayList eliTypeList,
                           final ArrayList eyelinerTypeList,
                           final ArrayList eyeshadowTypeList,
                           final ArrayList eyebrowTypeList,
                           final ArrayList eyecanthusTypeList,
                           final ArrayList contourTypeList,
                           final ArrayList skinToneTypeList,
                           final ArrayList blushTypeList,
                           final ArrayList lipstickTypeList,
                           final MakeupTaskRunnable makeupTaskCallback);

    /**
     * Takes the full lip-shape parameter set together with a separate int value.
     */
    void applyLipShape(final LipShapeParameters lipShapeParameters,
                       final int value);

    int getLipShapeMode();

    void resetMakeup();

    LiveSettingCtrl getLiveSettingCtrl();

    /**
     * Toggles a beauty mode for the given view flag.
     */
    void setBeautyModeEnabled(final int viewFlag,
                              final boolean enabled);

    void applyBackground(final BackgroundPayload backgroundPayload);

    int getFaceShapeMode();
}
