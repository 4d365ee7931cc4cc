// Stand-in for the try-on SDK's CLMakeupLive3DFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLive3DFilter extends CLMakeupLiveFilter {
    public static float[] flatTexCoords;
    public static float[] TEXTURE_COORDINATES;
    public CLMakeupLive3DFilter(String vertexHead, String vertexTail, String fragmentHead, String fragmentTail) {
        super(vertexHead + vertexTail, fragmentHead + fragmentTail);
    }
    public void prepareRenderState() { }
    public Object modelViewMatrixLocation;
    public Object modelViewMatrix;
    public Object normalMatrixLocation;
    public Object normalMatrix;
    public Object projectionMatrixLocation;
    public Object projectionMatrix;
    public Object renderLock;
    public Object frameLock;
    public Object renderDataLock;
    public boolean renderPass1() { return false; }
    public void onDrawFinished() { }
    public Object strokeReplayProgram;
    public Object ThreeDimShaderSource;
    public Object LipShapeShaderSource;
    public Object LipstickShaderSource;
    public Object ShimmerVertexShaderSource;
    public Object ShimmerFragmentShaderHead;
    public Object ShimmerFragmentShaderTail;
    public Object MAKEUP_REGION_VERTEX_SHADER;
    public Object MAKEUP_REGION_FRAGMENT_SHADER;
    public Object InsetsListener;
    public Object pass1Buffer;
    public boolean isFlip;
    public Object displayRotation;
    public Object frameSize;
    public Object renderDataList;
    public Object gridRoiStart;
    public Object gridRoiEnd;
    public int rotation;
    public Object pnpMatrix;
    public float[] normalPnpMatrix;
    public float[] cameraMatrix;
    public Object mvpMatrixLocation;
    public Object mvpMatrix;
    public Object normalMatrixLoc;
    public Object renderProgramId;
    public Object lock;
    public boolean isValid;
    public Object dirty;
    public Object matrixYLocation;
    public Object matrixY;
    public Object matrixZLocation;
    public Object matrixZ;
    public Object matrixALocation;
    public Object matrixA;
    public int programHandle;
    public void drawRenderData(com.torletro.clgpuimage.CLShare3DRelatedClasses.Live3DRenderData p0) { }
    public com.torletro.clgpuimage.CLShare3DRelatedClasses.Live3DRenderData[] renderDataArray;
    public Object needsUpdate;
    public Object loadedTask;
    public void requestLoad() { }
    public void prepare3DProgram() { }
    public Object modelMatrixLocation;
    public Object modelMatrix;
    public Object viewMatrixLocation;
    public Object viewMatrix;
    public Object live3DProgramId;
    public Object metadataLock;
    public boolean isMetadataValid;
    public Object faceRotation;
    public Object isMetadataUpdated;
    public void setupMatrices(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) { }
    public void updateMatrices(int p0, java.lang.Object p1, float[] p2, float[] p3) { }
    public static class LiveObject3DMetadata {
    }
    public static class LiveEarringMetadata {
    }
    public static class Object3DEyewearSetting {
    }
    public static class Object3DEyewearGlassInfo {
    }
}
