// Stand-in for the try-on SDK's native makeup engine wrapper (SWIG proxy of libvenus), which the tree does not hold: no native library is loaded; handles stay 0 and calls return neutral values.
package com.renvivel.perfectlib.jniproxy;

/**
 * Every model-version getter and model-path setter here returns false and leaves its arguments
 * untouched, so a passed version array keeps its prior contents; customFeatureConfigured and
 * lightingLevel stay null.
 */
public class CUIMakeupLive {
    public long makeupCamHandle;
    public long nativePointer;
    public long swigCPtr;
    public boolean comparisonEnabled;
    public CUIMakeupLive(String libraryPath) { }
    public CUIMakeupLive() { }
    public void releaseDecoders(int p0) { }
    public void release() { }
    public Object customFeatureConfigured;
    public Object lightingLevel;
    public boolean getAlternateInternalModelVersions(java.lang.String[] p0) { return false; }
    public boolean setAlternateInternalModelPaths(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) { return false; }
    public long nativeHandle;
    public void applyAlternateModelSettings() { }
    public boolean getInternalModelVersions(java.lang.String[] p0) { return false; }
    public boolean getHairColorModelVersions(java.lang.String[] p0) { return false; }
    public boolean setHairColorModelPath(java.lang.String p0) { return false; }
    public boolean getBackgroundModelVersions(java.lang.String[] p0) { return false; }
    public boolean setBackgroundModelPath(java.lang.String p0) { return false; }
    public boolean getFace3dPoseModelVersions(java.lang.String[] p0) { return false; }
    public boolean setFace3dPoseModelPath(java.lang.String p0) { return false; }
    public boolean getEyebrow3dModelVersions(java.lang.String[] p0) { return false; }
    public boolean set3dEyebrowModelPath(java.lang.String p0) { return false; }
    public boolean getFaceArt3dModelVersions(java.lang.String[] p0) { return false; }
    public boolean set3dFaceArtModelPath(java.lang.String p0) { return false; }
}
