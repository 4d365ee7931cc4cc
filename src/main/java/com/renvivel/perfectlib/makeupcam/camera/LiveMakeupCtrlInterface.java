/*
 * Declares what a live makeup controller exposes: access to its components (base engine, sticker
 * template, necklace filter, live filter, accessory camera and setting controller), queries on
 * whether the live view is running and a face is found, and entry points that push earring layers,
 * lip shape, background or beauty-mode switches, or reset the makeup. Skin smoothing is the only
 * value offered as a get/set pair.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter;
import com.renvivel.perfectlib.AccessoryCamWrapper;
import com.renvivel.perfectlib.core.BaseVenus;
import com.renvivel.perfectlib.internal.NecklaceFilter;

import java.util.ArrayList;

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
     * The earring layers of one frame: two point lists, then per-earring ids, sides, types,
     * scales, object/chain/joint settings, two per-earring parameters, colliders and matrices.
     * Each list is matched to its meaning only by its position.
     */
    void applyMakeupLayers(final ArrayList<Point3F> pointsFirst,
                           final ArrayList<Point3F> pointsSecond,
                           final ArrayList<Integer> earringIds,
                           final ArrayList<Integer> earringSides,
                           final ArrayList<Integer> earringTypes,
                           final ArrayList<Float> earringScales,
                           final ArrayList<java.util.List<EarringObjectSettings>> earringObjects,
                           final ArrayList<java.util.List<EarringChainSettings>> earringChains,
                           final ArrayList<java.util.List<EarringJointSettings>> earringJoints,
                           final ArrayList<Float> paramA,
                           final ArrayList<Float> paramB,
                           final ArrayList<java.util.List<EarringConvexColliders>> colliders,
                           final ArrayList<ArrayList<Float>> matrics,
                           final MakeupTaskRunnable makeupTaskCallback);

    /**
     * The lip-shape values arrive as one LipShapeParameters object, whose constructor argument
     * order differs from its field order.
     */
    void applyLipShape(final LipShapeParameters lipShapeParameters,
                       final int value);

    int getLipShapeMode();

    void resetMakeup();

    LiveSettingCtrl getLiveSettingCtrl();

    /**
     * Takes its target as a plain int rather than the BeautyMode type that LiveSettingCtrl uses in
     * LiveParameters, so callers must pass the int code the implementation expects.
     */
    void setBeautyModeEnabled(final int viewFlag,
                              final boolean enabled);

    void applyBackground(final BackgroundPayload backgroundPayload);

    int getFaceShapeMode();
}
