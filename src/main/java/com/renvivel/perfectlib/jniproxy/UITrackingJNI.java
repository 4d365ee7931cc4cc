/*
 * Declares the native calls for the face-tracking engine and for the face-align data object, in
 * the address-plus-wrapper form: creating the engine, loading model paths, analyzing a frame, and
 * querying rectangles, metadata and versions. As in the other binding classes, the static
 * initializer calls loadLibraries() before any of these can run.
 */
package com.renvivel.perfectlib.jniproxy;

import com.renvivel.common.ActivityBreachCallback;

public class UITrackingJNI {
  static {
    ActivityBreachCallback.loadLibraries();
  }

  /**
   * Face-align data is bound here rather than in a class of its own, so UIMakeupLiveFaceAlignData
   * creates and frees its object through UITrackingJNI.
   */
  public final static native boolean UIMakeupLiveFaceAlignData_isFaceRectOutOfBoundary(long jarg1, UIMakeupLiveFaceAlignData jarg1_);
  public final static native long new_UIMakeupLiveFaceAlignData(int jarg1, int jarg2);
  public final static native void delete_UIMakeupLiveFaceAlignData(long jarg1);
  public final static native int CUITracking_GetMaxDetectedFaceCount();
  public final static native long new_CUITracking(String jarg1);
  public final static native void delete_CUITracking(long jarg1);
  public final static native boolean CUITracking_IsModelLoaded(long jarg1, CUITracking jarg1_);
  public final static native boolean CUITracking_AnalyzeFrameYUV420Biplanar(long jarg1, CUITracking jarg1_, byte[] yBuffer, int yStride, int width, int height, boolean touchUp);
  public final static native boolean CUITracking_SetMaxDetectedFaceNumber(long jarg1, CUITracking jarg1_, int maxTrackingNums);
  public final static native boolean CUITracking_GetFaceRectangle(long jarg1, CUITracking jarg1_, Object[] value, boolean[] result);
  /**
   * Unlike the makeup engine's version, metadata comes back in a long[] named eye plus a boolean[]
   * result.
   */
  public final static native boolean CUITracking_GetMakeupMetadata(long jarg1, CUITracking jarg1_, long[] eye, boolean[] result);
  public final static native boolean CUITracking_SetInternalModelPaths(long jarg1, CUITracking jarg1_, String faceTrackingModelPath, String videoFaceTrackingModelPath);
  public final static native boolean CUITracking_GetInternalModelVersion(long jarg1, CUITracking jarg1_, Object[] value);
  public final static native boolean CUITracking_SetInternalModelPathsLV(long jarg1, CUITracking jarg1_, String faceTrackingModelPath, String videoLocalFaceTrackingModelPath, String videoLipTrackingModelPath, String videoFaceBeautyModelPath);
  public final static native boolean CUITracking_GetInternalModelVersionLV(long jarg1, CUITracking jarg1_, Object[] value);
  /**
   * Returns a bare address with no wrapper or ownership flag, so nothing in these classes deletes
   * it.
   */
  public final static native long CUITracking_GetVenusTrackingLive(long jarg1, CUITracking jarg1_);
}
