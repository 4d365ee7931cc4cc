// Stand-in for the try-on SDK's LiveMakeupCtrl, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.makeupcam.camera;

public class LiveMakeupCtrl {
    public com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl getLiveSettingCtrl() { return null; }
    public Object renderThread;
    public Object cameraOrientation;
    public Object qualityCheckListener;
    public Object qualityCheckEnabled;
    public com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter getFilter() { return null; }
    public Object setFaceAlignmentListeners(java.util.List<com.renvivel.perfectlib.MakeupCam.MakeupPluginFilter> p0) { return null; }
    public Object pupilAnalysisListener;
    public Object pupilAnalysisEnabled;
    public com.renvivel.perfectlib.core.BaseVenus getBaseVenus() { return null; }
    public com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl applyEffectCtrl;
    public Object defaultIntensity;
    public Object refresh(int p0, boolean p1) { return null; }
    public boolean necklaceEnabled;
    public com.renvivel.perfectlib.internal.NecklaceFilter necklaceFilter;
    public boolean accessoryEnabled;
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
    public com.renvivel.perfectlib.core.FrameProcessingThread frameProcessingThread;
    public Object isFront;
    public Object rotationLock;
    public Object frameOrientationState;
    public Object faceOrientationState;
    public Object viewOrientationState;
    public Object faceInfoLock;
    public int faceCount;
    public Object faceRects;
    public Object frameRotation;
    public Object frameWidth;
    public Object frameHeight;
    public Object displayRotation;
    public android.os.HandlerThread workerThread;
    public com.renvivel.perfectlib.makeupcam.camera.StickerLiveController stickerLiveController;
    public com.renvivel.perfectlib.makeupcam.camera.BackgroundHelper backgroundHelper;
    public Object windowManager;
    public boolean isFrontFacing;
    public int previewRotation;
    public android.opengl.GLSurfaceView.Renderer renderer;
    public Object makeupFilter;
    public com.torletro.clgpuimage.cosmetic.GPUImageBackgroundFilter backgroundFilter;
    public com.torletro.clgpuimage.cosmetic.GPUImageBackgroundFilter extraBackgroundFilter;
    public Object setEnabled(boolean p0) { return null; }
    public int getSkinSmoothIntensity() { return 0; }
    public LiveMakeupCtrl.CaptureResult capture(boolean p0, boolean p1, boolean p2, boolean p3, java.lang.Object p4) { return null; }
    public LiveMakeupCtrl.CaptureResult captureFrame(boolean p0, boolean p1, boolean p2, boolean p3, com.renvivel.perfectlib.core.FrameProcessingThread.Frame p4) { return null; }
    public com.renvivel.perfectlib.jniproxy.CUIMakeupLive cuiMakeupLive;
    public com.renvivel.perfectlib.makeupcam.camera.StickerLiveController stickerController;
    public LiveMakeupCtrl(com.renvivel.perfectlib.makeupcam.camera.MakeupCam p0, com.renvivel.perfectlib.core.BaseVenus p1, com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter p2, com.renvivel.perfectlib.core.ApplyEffectParams p3, boolean p4, com.renvivel.perfectlib.AccessoryCamWrapper p5) { }
    public LiveMakeupCtrl() { }
    public interface FaceAlignmentListener {
        void onFaceAlignment(com.torletro.clgpuimage.cosmetic.CLShowAlignFilter.ShowAlignData[] alignData, java.util.List[] faceShapes);
    }
    public interface QualityCheckCallback {
        void onAnalyze(MakeupCheckResult makeupCheckResult);
    }
    public interface PupilAnalysisCallback {
        void onAnalyze(EstimatedPDInfo estimatedPDInfo, TrafficLightCheckResult checkResult);
    }
    public static class EyeModelInitializer {
        public void initEyeModel() { }
    }
    public static class CaptureResult {
        public android.graphics.Bitmap picture;
        public android.graphics.Bitmap preview;
    }
}
