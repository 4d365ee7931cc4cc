// Stand-in for the try-on SDK's 3D makeup filter base (a GPU renderer), which the tree does not hold: the shared state its filters read and write, and no-op render steps.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLive3DFilter extends CLMakeupLiveFilter {
    public CLMakeupLive3DFilter(String vertexHead, String vertexTail, String fragmentHead, String fragmentTail) {
        super(vertexHead + vertexTail, fragmentHead + fragmentTail);
    }
    public static float[] flatTexCoords = new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
    public static float[] TEXTURE_COORDINATES = new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
    public int modelViewMatrixLocation;
    public int normalMatrixLocation;
    public int projectionMatrixLocation;
    public int strokeReplayProgram;
    public int displayRotation;
    public int rotation;
    public int mvpMatrixLocation;
    public int normalMatrixLoc;
    public int renderProgramId;
    public int matrixYLocation;
    public int matrixZLocation;
    public int matrixALocation;
    public int programHandle;
    public int modelMatrixLocation;
    public int viewMatrixLocation;
    public int live3DProgramId;
    public int faceRotation;
    public float[] modelViewMatrix = new float[16];
    public float[] normalMatrix = new float[16];
    public float[] projectionMatrix = new float[16];
    public float[] mvpMatrix = new float[16];
    public float[] matrixY = new float[16];
    public float[] matrixZ = new float[16];
    public float[] matrixA = new float[16];
    public float[] modelMatrix = new float[16];
    public float[] viewMatrix = new float[16];
    public float[] pnpMatrix = new float[12];
    public float[] normalPnpMatrix = new float[12];
    public float[] cameraMatrix = new float[9];
    public float[] gridRoiStart = new float[2];
    public float[] gridRoiEnd = new float[2];
    public final Object renderLock = new Object();
    public final Object frameLock = new Object();
    public final Object renderDataLock = new Object();
    public final Object lock = new Object();
    public final Object metadataLock = new Object();
    public boolean isFlip;
    public boolean isValid;
    public boolean dirty;
    public boolean needsUpdate;
    public boolean isMetadataValid;
    public boolean isMetadataUpdated;
    public final FrameSize frameSize = new FrameSize();
    public com.torletro.clgpuimage.CLShare3DRelatedClasses.Live3DRenderData[] renderDataList = new com.torletro.clgpuimage.CLShare3DRelatedClasses.Live3DRenderData[1];
    public com.torletro.clgpuimage.CLShare3DRelatedClasses.Live3DRenderData[] renderDataArray = new com.torletro.clgpuimage.CLShare3DRelatedClasses.Live3DRenderData[1];
    public Runnable loadedTask;
    public void setRenderData(com.torletro.clgpuimage.CLShare3DRelatedClasses.Live3DRenderData renderData) {
        synchronized (renderDataLock) {
            renderDataArray[0] = renderData;
            renderDataList[0] = renderData;
        }
    }
    public void prepareRenderState() { }
    public void onDrawFinished() { }
    public void requestLoad() { }
    public void prepare3DProgram() { }
    /**
     * This stub always returns false without rendering. The other render and matrix steps here
     * have empty bodies, so the matrix arrays keep whatever callers write into them.
     */
    public boolean renderPass1() { return false; }
    public void drawRenderData(com.torletro.clgpuimage.CLShare3DRelatedClasses.Live3DRenderData renderData) { }
    public void setupMatrices(int rotation, float[] pnpMatrix, float[] normalPnpMatrix, float[] cameraMatrix) { }
    public void updateMatrices(int rotation, float[] pnpMatrix, float[] normalPnpMatrix, float[] cameraMatrix) { }
    public void renderData(com.torletro.clgpuimage.CLShare3DRelatedClasses.Live3DRenderData renderData) { }
    public void applyRenderData(com.torletro.clgpuimage.CLShare3DRelatedClasses.Live3DRenderData renderData) { }
    public int textureRotation;
    public final FrameSize frameBufferSize = new FrameSize();
    public void onBindRenderData(com.torletro.clgpuimage.CLShare3DRelatedClasses.Live3DRenderData renderData) { }
    public void onPreDrawRenderData(com.torletro.clgpuimage.CLShare3DRelatedClasses.Live3DRenderData renderData) { }
    public void onInitialized() { }
    public void setRotation(int rotation) { this.rotation = rotation; }
    public void onDraw(com.torletro.clgpuimage.CLShare3DRelatedClasses.Live3DRenderData renderData) { }
    public static class LiveObject3DMetadata {
    }
    public static class LiveEarringMetadata {
    }
    public static class Object3DEyewearSetting {
    }
    public static class Object3DEyewearGlassInfo {
    }
    public static class FrameSize {
        public int width;
        public int height;
    }
}
