// Stand-in for the try-on SDK's LiveMakeupCtrl, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.makeupcam.camera;

public class LiveMakeupCtrl {
    public Object getLiveSettingCtrl() { return null; }
    public Object renderThread;
    public Object cameraOrientation;
    public Object qualityCheckListener;
    public Object qualityCheckEnabled;
    public Object getFilter() { return null; }
    public Object setFaceAlignmentListeners(java.util.List<com.renvivel.perfectlib.MakeupCam.MakeupPluginFilter> p0) { return null; }
    public Object pupilAnalysisListener;
    public Object pupilAnalysisEnabled;
    public BaseVenus getBaseVenus() { return null; }
    public Object applyEffectCtrl;
    public Object defaultIntensity;
    public Object refresh(int p0, boolean p1) { return null; }
    public Object necklaceEnabled;
    public Object necklaceFilter;
    public Object accessoryEnabled;
    public Object accessoryFilter;
    public Object accessoryOverlayFilter;
    public Object setFpsMode(android.view.ViewGroup p0, boolean p1) { return null; }
    public Object liplinerOnTop;
    public Object makeupEngine;
    public Object skinSmoothFaceOnly;
    public Object onCreate() { return null; }
    public Object sensor;
    public Object sensorManager;
    public Object previewWidth;
    public Object previewHeight;
    public Object previewSizeReady;
    public FrameProcessingThread frameProcessingThread;
    public Object isFront;
    public Object rotationLock;
    public Object frameOrientationState;
    public Object faceOrientationState;
    public Object viewOrientationState;
    public Object faceInfoLock;
    public Object faceCount;
    public Object faceRects;
    public Object frameRotation;
    public Object frameWidth;
    public Object frameHeight;
    public Object displayRotation;
    public Object workerThread;
    public com.renvivel.perfectlib.makeupcam.camera.StickerLiveController stickerLiveController;
    public com.renvivel.perfectlib.makeupcam.camera.BackgroundHelper backgroundHelper;
    public Object windowManager;
    public Object isFrontFacing;
    public Object previewRotation;
    public Object renderer;
    public Object makeupFilter;
    public com.torletro.clgpuimage.cosmetic.GPUImageBackgroundFilter backgroundFilter;
    public com.torletro.clgpuimage.cosmetic.GPUImageBackgroundFilter extraBackgroundFilter;
    public Object setEnabled(boolean p0) { return null; }
    public int getSkinSmoothIntensity() { return 0; }
    public LiveMakeupCtrl.CaptureResult capture(boolean p0, boolean p1, boolean p2, boolean p3, java.lang.Object p4) { return null; }
    public LiveMakeupCtrl.CaptureResult captureFrame(boolean p0, boolean p1, boolean p2, boolean p3, com.renvivel.perfectlib.core.FrameProcessingThread.Frame p4) { return null; }
    public com.renvivel.perfectlib.jniproxy.CUIMakeupLive cuiMakeupLive;
    public com.renvivel.perfectlib.makeupcam.camera.StickerLiveController stickerController;
    public static class FaceAlignmentListener {
    }
    public static class QualityCheckCallback {
    }
    public static class PupilAnalysisCallback {
    }
    public static class EyeModelInitializer {
        public void initEyeModel() { }
    }
    public static class CaptureResult {
    }
    public static class BaseVenus {
        public Object comparisonEnabled;
        public Object faceRegionOccluded;
    }
    public static class FrameProcessingThread {
        public Object enqueue(com.renvivel.perfectlib.core.FrameProcessingThread.Frame p0) { return null; }
    }
}
