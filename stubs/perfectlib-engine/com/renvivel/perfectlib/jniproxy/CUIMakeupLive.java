// Stand-in for the try-on SDK's native makeup engine wrapper (SWIG proxy of libvenus), which the tree does not hold: no native library is loaded; handles stay 0 and calls return neutral values.
package com.renvivel.perfectlib.jniproxy;

public class CUIMakeupLive {
    public long makeupCamHandle;
    public long nativePointer;
    public long swigCPtr;
    public boolean comparisonEnabled;
    public CUIMakeupLive(String libraryPath) { }
    public CUIMakeupLive() { }
    public void releaseDecoders(int p0) { }
    public Object customFeatureConfigured;
    public Object lightingLevel;
    public Object getAlternateInternalModelVersions(java.lang.String[] p0) { return null; }
    public Object setAlternateInternalModelPaths(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) { return null; }
    public long nativeHandle;
    public void applyAlternateModelSettings() { }
    public Object getInternalModelVersions(java.lang.String[] p0) { return null; }
    public Object getHairColorModelVersions(java.lang.String[] p0) { return null; }
    public Object setHairColorModelPath(java.lang.String p0) { return null; }
    public Object getBackgroundModelVersions(java.lang.String[] p0) { return null; }
    public Object setBackgroundModelPath(java.lang.String p0) { return null; }
    public Object getFace3dPoseModelVersions(java.lang.String[] p0) { return null; }
    public Object setFace3dPoseModelPath(java.lang.String p0) { return null; }
    public Object getEyebrow3dModelVersions(java.lang.String[] p0) { return null; }
    public Object set3dEyebrowModelPath(java.lang.String p0) { return null; }
    public Object getFaceArt3dModelVersions(java.lang.String[] p0) { return null; }
    public Object set3dFaceArtModelPath(java.lang.String p0) { return null; }
}
