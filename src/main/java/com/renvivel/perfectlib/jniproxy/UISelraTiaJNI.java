/*
 * Declares the native calls for the CUISelraTia engine in the same address-plus-wrapper form as
 * the makeup bindings: creation from a string, model path setup, frame tracking, and data, shade
 * and version queries. These queries return a boolean and write into Object or Object[] arguments.
 * The class holds no state, and its static initializer calls loadLibraries() once on first use.
 */
package com.renvivel.perfectlib.jniproxy;

import com.renvivel.common.ActivityBreachCallback;

public class UISelraTiaJNI {
  static {
    ActivityBreachCallback.loadLibraries();
  }

  public final static native long new_CUISelraTia(String jarg1);
  public final static native void delete_CUISelraTia(long jarg1);
  public final static native boolean CUISelraTia_IsModelLoaded(long jarg1, CUISelraTia jarg1_);
  /**
   * Only the byte array carries pixels; the ints after it are named yUvQueue, xyMap and
   * contourWidth rather than stride, width and height, so a call site copied from the other
   * trackers must be checked against this order.
   */
  public final static native boolean CUISelraTia_TrackYUV420Biplanar(long jarg1, CUISelraTia jarg1_, byte[] yBuffer, int yUvQueue, int xyMap, int contourWidth, boolean touchUp, boolean subsequentTouchUp);
  public final static native boolean CUISelraTia_SetSelraTiaModelPath(long jarg1, CUISelraTia jarg1_, String eyeModelPath, String lipModelPath, int eyeMode);
  public final static native boolean CUISelraTia_SetSelraTiaMode(long jarg1, CUISelraTia jarg1_, int eyeMode);
  /**
   * The two GetSelraTiaData entries are distinct native symbols behind one overloaded name:
   * __SWIG_0 takes a boolean flag and __SWIG_1 a String tag, each with an untyped value.
   */
  public final static native boolean CUISelraTia_GetSelraTiaData__SWIG_0(long jarg1, CUISelraTia jarg1_, Object value, boolean flag);
  public final static native boolean CUISelraTia_GetSelraTiaCheckResult(long jarg1, CUISelraTia jarg1_, Object value);
  public final static native boolean CUISelraTia_GetSelraTiaData__SWIG_1(long jarg1, CUISelraTia jarg1_, String tag, Object value);
  public final static native boolean CUISelraTia_GetSelraTiaShadeMatching(long jarg1, CUISelraTia jarg1_, Object metadata, Object[] value, Object[] matchedShadeId);
  public final static native boolean CUISelraTia_GetSelraTiaNeighborShade(long jarg1, CUISelraTia jarg1_, Object[] neighborShadeIds, int rangeKind, Object neighborShadesMetadata);
  public final static native boolean CUISelraTia_GetSelraTiaModelVersion(long jarg1, CUISelraTia jarg1_, Object[] value, int arg3);
  public final static native boolean CUISelraTia_SetInternalModelPaths(long jarg1, CUISelraTia jarg1_, String encryptedFaceTrackingModelPath, String encryptedSkinModelPath);
  /**
   * Adds a third model path to the two taken by SetInternalModelPaths.
   */
  public final static native boolean CUISelraTia_SetInternalModelPathsLV(long jarg1, CUISelraTia jarg1_, String encryptedFaceTrackingModelPath, String encryptedSkinModelPath, String encryptedFaceThermalModelPath);
  public final static native boolean CUISelraTia_SetMaxDetectedFaceNumber(long jarg1, CUISelraTia jarg1_, int maxFaceNumber);
  public final static native boolean CUISelraTia_ResetSelraTia(long jarg1, CUISelraTia jarg1_);
  public final static native boolean CUISelraTia_GetInternalModelVersion(long jarg1, CUISelraTia jarg1_, Object[] value);
  public final static native boolean CUISelraTia_GetInternalModelVersionLV(long jarg1, CUISelraTia jarg1_, Object[] value);
}
