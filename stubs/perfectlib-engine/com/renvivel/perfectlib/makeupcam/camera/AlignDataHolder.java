// Stand-in for the try-on SDK's AlignDataHolder, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.makeupcam.camera;

public class AlignDataHolder {
    public boolean update(int p0, int p1) { return false; }
    public com.torletro.clgpuimage.cosmetic.CLShowAlignFilter.ShowAlignData[] showAlignData;
    public java.util.List[] alignPoints;
    public java.util.List[] facePoints;
    public boolean[] faceValid;
    public boolean[] faceDetected;
    public boolean[] faceAligned;
    public void applyFaceFlags(boolean[] faceDetected, boolean[] faceAligned) {
        this.faceDetected = faceDetected;
        this.faceAligned = faceAligned;
    }
}
