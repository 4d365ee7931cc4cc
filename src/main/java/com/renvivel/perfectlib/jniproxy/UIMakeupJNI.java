/*
 * Binds the live makeup engine and the shimmer object to native code. Every method is a static
 * native call, and per-instance calls take a native address followed by the Java wrapper that
 * holds it. Wrapper classes pass their stored address in, and Java checks only parameter types and
 * order, never what an address points to. Results come back as the boolean or int return and, for
 * many calls, through array or Object arguments that native code can write into. The class keeps
 * no state of its own.
 */
package com.renvivel.perfectlib.jniproxy;

import com.renvivel.common.ActivityBreachCallback;

public class UIMakeupJNI {
  static {
    ActivityBreachCallback.loadLibraries();
  }

  /**
   * Takes no address, so it can be called before any engine object exists.
   */
  public final static native int CUIMakeupLive_GetMaxDetectedFaceCount();
  /**
   * Returns the address of a new native shimmer; UIShimmer passes color, density, granularity and
   * intensity in that order and stores the result as an owned address.
   */
  public final static native long new_UIShimmer(int jarg1, int jarg2, int jarg3, int jarg4);
  /**
   * UIShimmer.finalize calls this only while it owns the address, clearing ownership before the
   * call and zeroing the address after, so through that path one address is deleted at most once.
   */
  public final static native void delete_UIShimmer(long jarg1);
  /**
   * The shimmer getters share one shape: the address to read plus the wrapper itself. As a JNI
   * argument the wrapper stays reachable for the whole call, so its finalizer cannot delete the
   * address mid-read.
   */
  public final static native int UIShimmer_getColor(long jarg1, UIShimmer jarg1_);
  public final static native int UIShimmer_getDensity(long jarg1, UIShimmer jarg1_);
  public final static native int UIShimmer_getGranularity(long jarg1, UIShimmer jarg1_);
  public final static native int UIShimmer_getIntensity(long jarg1, UIShimmer jarg1_);
  public final static native long new_CUIMakeupLive(String jarg1);
  public final static native void delete_CUIMakeupLive(long jarg1);
  public final static native boolean CUIMakeupLive_IsModelLoaded(long jarg1, CUIMakeupLive jarg1_);
  /**
   * v is plain Object, so any argument compiles; only the native side decides what type it
   * accepts.
   */
  public final static native boolean CUIMakeupLive_GetBackgroundMetadata(long jarg1, CUIMakeupLive jarg1_, Object v);
  /**
   * The frame arrives as one byte array described by yStride, width and height; Java checks
   * neither the array length nor these numbers, so they must match the buffer the caller actually
   * filled.
   */
  public final static native boolean CUIMakeupLive_AnalyzeFrameYUV420Biplanar(long jarg1, CUIMakeupLive jarg1_, byte[] yBuffer, int yStride, int width, int height, boolean touchUp);
  /**
   * Takes the analysis arguments plus three more booleans; with four adjacent boolean flags,
   * swapping any two at a call site still compiles and silently changes what is requested.
   */
  public final static native boolean CUIMakeupLive_TrackYUV420Biplanar(long jarg1, CUIMakeupLive jarg1_, byte[] yBuffer, int yStride, int width, int height, boolean touchUp, boolean subsequentTouchUp, boolean useHighPrecision, boolean applySmooth);
  public final static native boolean CUIMakeupLive_SetEyebrowMatchOriginalThickness(long jarg1, CUIMakeupLive jarg1_, boolean flag);
  public final static native boolean CUIMakeupLive_SetEnableEyebrowGoldenRatio(long jarg1, CUIMakeupLive jarg1_, boolean enableEyebrowGoldenRatio);
  public final static native boolean CUIMakeupLive_SetFaceRegionOccludeLV(long jarg1, CUIMakeupLive jarg1_, boolean flag);
  /**
   * Every makeup setting travels in this one call, matched to native parameters by position. Runs
   * of int, boolean, Object[] and float[] arguments sit side by side, so a misordered pair of the
   * same type compiles without error. Any change must be made in the same order here, on the
   * native side and at every caller. Arrays such as flip, lipColor and weights are passed as
   * references, so the native code sees their contents at call time.
   */
  public final static native boolean CUIMakeupLive_SetMakeupParameters(long jarg1, CUIMakeupLive jarg1_, boolean eyeshadowRegionSmooth, int eyeshadowMode, int lipWarp, int lipLine1, int lipLine2, int eyeshadowValue1, int eyeshadowValue2, int eyeshadowColorTone, int eyeMode, int isMirror, int eyeshadowMesh, boolean replaceBackground, int neutralLightLevel, boolean isResetLevel, boolean[] suppressEyeshadowWarp, int eyeWarp, int eyeWarpEffect, int eyeshadowHighLight, int lipstickEffect, Object lipstickShimmer, boolean[] flip, int[] lipColor, int applySkinSmooth, boolean[] lipstickColor, Object[] fixedEyelinerRotation, boolean followFaceRotation, boolean fixedEyebrowPosition, boolean bindEyeshadowWithFace, boolean bindEyelinerWithFace, boolean bindEyebrowWithFace, boolean bindHairWithFace, boolean preProcessEyebrowRegion, boolean preProcessLashRegion, boolean faceContouringShading, boolean faceContouringMarker, Object[] eyeshadowColors, Object[] eyelinerColors, int[] eyeshadowIntensities, int[] eyelinerIntensities, int[] eyebrowIntensities, float[] eyeshadowShimmerLevels, Object[] eyebrowColors, Object[] blushColors, Object[] contourColors, float[] contourLevels, float[] highlightLevels, Object[] eyebrowGoldenRatioParams, float[] eyeShadowLevel, int eyeShadowGlitter, boolean eyeLinerEnabled, int eyeLinerWidth, float eyeLinerJaggies, boolean secondEyeLiner, boolean isEyelinerPairRendering, boolean faceContouringBumpMap, int leftEyelinerStyle, float leftEyelinerLevel, boolean isLeftEyelinerRendering, int rightEyelinerStyle, float rightEyelinerLevel, boolean isRightEyelinerRendering, int eyelashStyle, float eyelashLevel, boolean eyelashMirror, boolean eyebrowMask, Object[] weights);
  /**
   * This setter and the getter after it form the pair repeated for the 3D face art, 3D eyebrow,
   * face 3D pose and hair color models: the path goes in as a String, and the version comes back
   * through the Object[] argument because the return value already carries a boolean.
   */
  public final static native boolean CUIMakeupLive_SetBackgroundModelPath(long jarg1, CUIMakeupLive jarg1_, String backgroundModelPath);
  public final static native boolean CUIMakeupLive_GetBackgroundModelVersion(long jarg1, CUIMakeupLive jarg1_, Object[] value);
  public final static native boolean CUIMakeupLive_InitializeFaceArtTexture(long jarg1, CUIMakeupLive jarg1_, Object[] rects, Object imageData);
  public final static native boolean CUIMakeupLive_SetFaceDistortionModel(long jarg1, CUIMakeupLive jarg1_, Object bufDistortionModel, byte[] distortionModelType, int distortionModelFacesNum);
  public final static native boolean CUIMakeupLive_GetFaceDistortionIntermediateSize(long jarg1, CUIMakeupLive jarg1_, Object value);
  public final static native boolean CUIMakeupLive_InitFaceDistortionModelCommonInfo(long jarg1, CUIMakeupLive jarg1_, int width, int height);
  public final static native boolean CUIMakeupLive_Set3DFaceartModelPath(long jarg1, CUIMakeupLive jarg1_, String modelPath);
  public final static native boolean CUIMakeupLive_Get3DFaceartModelVersion(long jarg1, CUIMakeupLive jarg1_, Object[] value);
  public final static native boolean CUIMakeupLive_Set3DEyebrowModelPath(long jarg1, CUIMakeupLive jarg1_, String modelPath);
  public final static native boolean CUIMakeupLive_Get3DEyebrowModelVersion(long jarg1, CUIMakeupLive jarg1_, Object[] value);
  public final static native boolean CUIMakeupLive_SetFace3DPoseModelPath(long jarg1, CUIMakeupLive jarg1_, String modelPath);
  public final static native boolean CUIMakeupLive_GetFace3DPoseModelVersion(long jarg1, CUIMakeupLive jarg1_, Object[] value);
  /**
   * Face data and rectangles come back through caller-allocated arrays; GetFaceRectangle also has
   * a boolean[] result, a second status slot beside the returned boolean.
   */
  public final static native boolean CUIMakeupLive_GetFaceData(long jarg1, CUIMakeupLive jarg1_, Object[] value);
  public final static native boolean CUIMakeupLive_GetFaceRectangle(long jarg1, CUIMakeupLive jarg1_, Object[] value, boolean[] result);
  /**
   * Metadata uses one Object[] per category, then hasMetadata and result. The order is fixed by
   * position, so adding a category means changing the native signature and every call site
   * together.
   */
  public final static native boolean CUIMakeupLive_GetMakeupMetadata(long jarg1, CUIMakeupLive jarg1_, Object[] eye, Object[] eyebrow, Object[] eyeshadow, Object[] eyeliner, Object[] eyelash, Object[] eyeContact, Object[] lip, Object[] lipliner, Object[] blush, Object[] foundation, Object[] faceContour, Object[] faceArt, Object[] faceDistortion, Object[] skinSmooth, Object[] hairDye, Object[] earring, Object[] background, Object[] sticker, Object[] object3D, Object[] wig, Object[] eyewear, Object[] headband, Object[] necklace, Object[] hat, Object[] nail, Object[] ring, Object[] bracelet, boolean[] hasMetadata, boolean[] result);
  public final static native boolean CUIMakeupLive_SetInternalModelPaths(long jarg1, CUIMakeupLive jarg1_, String faceTrackingModelPath, String arFaceTrackingModelPath, String videoFaceTrackingModelPath, String videoLipTrackingModelPath);
  public final static native boolean CUIMakeupLive_GetInternalModelVersion(long jarg1, CUIMakeupLive jarg1_, Object[] value);
  public final static native boolean CUIMakeupLive_SetHairDyeParameter(long jarg1, CUIMakeupLive jarg1_, int[] color, int[] anchorColor, int[] referenceHairColor, int[] referenceSkinColor, int[] referenceHairRegionA, int hairLevel, int blender, float hairNeighborRatio, float hairRegionLevel);
  /**
   * Returns void, unlike its neighbours, so a caller gets no status from this call.
   */
  public final static native void CUIMakeupLive_InitialEyeModelCommonInfo(long jarg1, CUIMakeupLive jarg1_, Object[] rect, int srcWidth, int destWidth);
  public final static native boolean CUIMakeupLive_SetInternalModelPathsLV(long jarg1, CUIMakeupLive jarg1_, String faceTrackingModelPath, String arFaceTrackingModelPath, String videoFaceTrackingModelPath, String videoLipTrackingModelPath);
  public final static native boolean CUIMakeupLive_GetInternalModelVersionLV(long jarg1, CUIMakeupLive jarg1_, Object[] value);
  public final static native boolean CUIMakeupLive_PreprocessEyelinerModel(long jarg1, CUIMakeupLive jarg1_, int[] facePosePara, Object[] diff3D, int[] tailOffset, int[] rotationAngle, int rotationOldAngle, int width, int height, int[] eyeCenterLeft, byte[] isControlChanged, byte[] eyelinerMirror, int[] mDataControl, int[] iWidth, int[] iHeight, byte[] bKeepAspect);
  /**
   * Takes height and heightTimesTwo as separate ints and nothing here derives one from the other,
   * so if heightTimesTwo is meant as twice the height, a caller with height 240 passes 480 itself.
   * The int[] and byte[] arguments are references the native side may read or write.
   */
  public final static native boolean CUIMakeupLive_PreprocessEyeshadowModel(long jarg1, CUIMakeupLive jarg1_, int[] facePosePara, Object[] diff3D, int[] rotationAngle, int[] rotationOldAngle, int width, int height, int heightTimesTwo, int colorTone, int eyelinerStyle, int[] eyeshadowMesh, int shininess, byte[] isControlChanged, byte[] eyeshadowMirror, int[] mDataControl, byte[] replace);
  public final static native boolean CUIMakeupLive_InitialEyeContactModelCommonInfo(long jarg1, CUIMakeupLive jarg1_, int inSourceWidth, int sourcePixelFormat);
  public final static native boolean CUIMakeupLive_GetEyeContactModelParameters(long jarg1, CUIMakeupLive jarg1_, int frameIndex, int elementCount, Object verticesFace, Object GazeDegree, Object VertexWeights);
  public final static native boolean CUIMakeupLive_PreprocessEyeContactModel(long jarg1, CUIMakeupLive jarg1_, int[] irisPoseParaTex, byte[] positions, Object[] uv, int[] irisPoseParaCon, int faceHeight, int faceWidth, int sourcePixelFormat, int rotation, int startPupilMode, int waitTimeForPD);
  public final static native boolean CUIMakeupLive_RestartEstimatingPupilDistance(long jarg1, CUIMakeupLive jarg1_, int index);
  public final static native boolean CUIMakeupLive_GetEstimatedPupilDistance(long jarg1, CUIMakeupLive jarg1_, int index, Object ret);
  public final static native boolean CUIMakeupLive_GetTrafficLightCheckResult(long jarg1, CUIMakeupLive jarg1_, Object result);
  public final static native boolean CUIMakeupLive_EnableTrafficLightForEstimatingPD(long jarg1, CUIMakeupLive jarg1_, boolean enable);
  /**
   * Starts decoding with a callback object and an image holder; the reset, next-image and stop
   * calls that follow also take lutSize, the one value all four APNG calls share at this layer.
   */
  public final static native boolean CUIMakeupLive_AsyncDecodeApng(long jarg1, CUIMakeupLive jarg1_, int lutSize, String lutFilePath, boolean resizePower2, Object decodeCallbackInJava, Object apngImageData);
  public final static native boolean CUIMakeupLive_ResetApngDecoder(long jarg1, CUIMakeupLive jarg1_, int lutSize);
  /**
   * Unlike targetWidth and targetHeight, frameCount, frameIndex and delayCentisecond are Object:
   * an int argument is copied into the call, so only an object passed here could carry a value
   * back to Java.
   */
  public final static native boolean CUIMakeupLive_GetNextApngImage(long jarg1, CUIMakeupLive jarg1_, int lutSize, Object apngImageData, int targetWidth, int targetHeight, Object frameCount, Object frameIndex, Object delayCentisecond);
  public final static native boolean CUIMakeupLive_StopDecodeApng(long jarg1, CUIMakeupLive jarg1_, int lutSize);
  /**
   * Thirteen arguments are untyped Object and one is a float[]; the compiler cannot catch a wrong
   * holder type, and only the native side sees it.
   */
  public final static native boolean CUIMakeupLive_LoadEarringModel(long jarg1, CUIMakeupLive jarg1_, String earringDir, String earringConfigPath, Object leftEarringPatchIntPtr, Object rightEarringPatchIntPtr, Object earringPositionIntPtr, Object patchWidth, Object patchHeight, Object leftMinX, Object leftMaxX, Object leftMinY, Object leftMaxY, Object rightMinX, Object rightMaxX, Object rightMinY, Object rightMaxY, float[] locationAvgScale);
  public final static native boolean CUIMakeupLive_PreprocessEyelashModel(long jarg1, CUIMakeupLive jarg1_, byte[] stickerkeydata, Object[] keyPtList, int screenWidth, int screenHeight, int stickerType, int eyeMask);
  public final static native boolean CUIMakeupLive_SetStickerInfo(long jarg1, CUIMakeupLive jarg1_, Object[] eyelashFaceShadowImage, Object[] eyelashStickerImageArray, Object[] eyelashStickerTrackingPt, Object[] faceTrackingPt, Object[] facePoseTex, Object[] facePoseCon, Object[] leftEarringPatch, Object[] rightEarringPatch, int[] leftEarringPosition, int[] rightEarringPosition, int[] leftEarringTrackingPt, int[] rightEarringTrackingPt, int[] leftEarringPatchSize, int[] rightEarringPatchSize, int[] leftEarringPositionSize, int result);
  public final static native boolean CUIMakeupLive_SetStricknessForMakeupCheckResult(long jarg1, CUIMakeupLive jarg1_, int strickness);
  public final static native boolean CUIMakeupLive_GetMakeupCheckResult(long jarg1, CUIMakeupLive jarg1_, Object result);
  public final static native boolean CUIMakeupLive_EnableCheckForMakeup(long jarg1, CUIMakeupLive jarg1_, boolean enable);
  public final static native boolean CUIMakeupLive_LoadObject3DModel(long jarg1, CUIMakeupLive jarg1_, String fileDirectoryPath, Object imageData, boolean frontFacingState, Object faceTrackingPt);
  public final static native boolean CUIMakeupLive_LoadObject3DHDR(long jarg1, CUIMakeupLive jarg1_, String fileDirectoryPath, Object hdrSH3Parameter);
  public final static native boolean CUIMakeupLive_SetHairColorModelPath(long jarg1, CUIMakeupLive jarg1_, String hairColorModelPath);
  public final static native boolean CUIMakeupLive_GetHairColorModelVersion(long jarg1, CUIMakeupLive jarg1_, Object[] val);
  public final static native boolean CUIMakeupLive_InitializeEyebrowTexture(long jarg1, CUIMakeupLive jarg1_, Object rect, Object offsetFacePose, int brownStyle, int brownColorTone, Object eyebrowMorphingData);
  public final static native boolean CUIMakeupLive_SetMaxDetectedFaceNumber(long jarg1, CUIMakeupLive jarg1_, int maxTrackingNums);
  /**
   * The V2 call repeats the V1 arguments in the same order and appends mode, so switching a caller
   * between them adds one int.
   */
  public final static native boolean CUIMakeupLive_SetSkinSmoothFilterStatus(long jarg1, CUIMakeupLive jarg1_, boolean enableSkinSmooth, float strength, float imageWarpingStrength);
  public final static native boolean CUIMakeupLive_SetSkinSmoothV2FilterStatus(long jarg1, CUIMakeupLive jarg1_, boolean enableSkinSmooth, float strength, float imageWarpingStrength, int mode);
  public final static native boolean CUIMakeupLive_InitializeBlushTexture(long jarg1, CUIMakeupLive jarg1_, int blushType, int blushColor, byte[] colormap, byte[] blendingMask, byte[] patchSize);
  public final static native boolean CUIMakeupLive_InitializeFaceContour(long jarg1, CUIMakeupLive jarg1_, Object faceShapeKey, Object gradientTexture, Object highlightFilter, Object shadingFilterPair, Object bumpmap, int width, int height, int imageWidth, int imageHeight);
  public final static native boolean CUIMakeupLive_PreprocessLipShapeForOmbre(long jarg1, CUIMakeupLive jarg1_, byte[] uvMap, byte[] xyMap, int gradientMapSize, int ombreMode, int contourWidth, int contourHeight, boolean forVacuum, float region1, float region2);
  /**
   * Two native objects enter differently here. vnClassicLipstickShader is a bare address with no
   * wrapper beside it, while the shimmer is the UIShimmer object itself, which the native side
   * must reach through that object and which stays reachable for the whole call.
   */
  public final static native boolean CUIMakeupLive_SetClassicLipstick(long jarg1, CUIMakeupLive jarg1_, Object faceData, int position, int colorTone, Object[] colorList, boolean glossy, int glossMethod, int lipFilterMaskKind, long vnClassicLipstickShader, UIShimmer classicLipstickShimmer, int lipType, int lipTypeValue, int bbooSaturation, int bbooLightness, int bbooTune);
  public final static native boolean CUIMakeupLive_SetLipliner(long jarg1, CUIMakeupLive jarg1_, int strength, int bbooSaturation, int bbooLightness, int bbooTune, int enabled, int pencilEnabled, int pencilStyle, int pencilIntensity, int pencilValue);
  public final static native boolean CUIMakeupLive_SetLipstickProfileV2(long jarg1, CUIMakeupLive jarg1_, int colorTone, Object[] facePose, boolean glossy, int brightnessLevel, int mattenessLevel, int blendModeIndex);
  public final static native boolean CUIMakeupLive_SetEventInfo(long jarg1, CUIMakeupLive jarg1_, int eventId, int wildDetail);
  public final static native boolean CUIMakeupLive_SetTrackingMode(long jarg1, CUIMakeupLive jarg1_, boolean enableTrackingFacePosition);
}
