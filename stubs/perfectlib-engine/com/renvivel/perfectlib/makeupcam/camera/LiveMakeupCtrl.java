// Stand-in for the try-on SDK's live makeup controller (camera frame processing and rendering engine), which the tree does not hold: it keeps what it is given and the state its callers read; no frames are processed.
package com.renvivel.perfectlib.makeupcam.camera;

public class LiveMakeupCtrl implements android.hardware.SensorEventListener {
    // Orientation sensor updates: the engine's rotation handling is not here, so they are not used.
    @Override
    public void onSensorChanged(android.hardware.SensorEvent event) { }
    @Override
    public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) { }
    // Counted down once live makeup has finished initialising; nothing is left to initialise here.
    public final java.util.concurrent.CountDownLatch initSignal = new java.util.concurrent.CountDownLatch(0);
    // The GL render thread, whose handler runs tasks on it.
    public static class RenderThread {
        public android.os.Handler handler;
    }
    public com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl getLiveSettingCtrl() { return liveSettingCtrl; }
    public RenderThread renderThread;
    public int cameraOrientation;
    public Object qualityCheckListener;
    public boolean qualityCheckEnabled;
    public com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter getFilter() { return filter; }
    public Object setFaceAlignmentListeners(java.util.List<com.renvivel.perfectlib.MakeupCam.MakeupPluginFilter> p0) { return null; }
    public Object pupilAnalysisListener;
    public boolean pupilAnalysisEnabled;
    public com.renvivel.perfectlib.core.BaseVenus getBaseVenus() { return baseVenus; }
    public com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl applyEffectCtrl;
    public int defaultIntensity;
    public Object refresh(int p0, boolean p1) { return null; }
    public boolean necklaceEnabled;
    public com.renvivel.perfectlib.internal.NecklaceFilter necklaceFilter;
    public boolean accessoryEnabled;
    public Object accessoryFilter;
    public Object accessoryOverlayFilter;
    public Object setFpsMode(android.view.ViewGroup p0, boolean p1) { return null; }
    public boolean liplinerOnTop;
    public com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter makeupEngine;
    public boolean skinSmoothFaceOnly;
    public Object onCreate() { return null; }
    public android.hardware.Sensor sensor;
    public android.hardware.SensorManager sensorManager;
    public int previewWidth;
    public int previewHeight;
    public final java.util.concurrent.atomic.AtomicBoolean previewSizeReady = new java.util.concurrent.atomic.AtomicBoolean();
    public com.renvivel.perfectlib.core.FrameProcessingThread frameProcessingThread;
    public boolean isFront;
    public final Object rotationLock = new Object();
    public int frameOrientationState;
    public int faceOrientationState;
    public int viewOrientationState;
    public final Object faceInfoLock = new Object();
    public int faceCount;
    public android.graphics.Rect[] faceRects;
    public int frameRotation;
    public int frameWidth;
    public int frameHeight;
    public int displayRotation;
    public android.os.HandlerThread workerThread;
    public com.renvivel.perfectlib.makeupcam.camera.StickerLiveController stickerLiveController;
    public com.renvivel.perfectlib.makeupcam.camera.BackgroundHelper backgroundHelper;
    public android.view.WindowManager windowManager;
    public boolean isFrontFacing;
    public int previewRotation;
    public com.torletro.clgpuimage.GPUImageRenderer renderer;
    public com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter makeupFilter;
    public com.torletro.clgpuimage.cosmetic.GPUImageBackgroundFilter backgroundFilter;
    public com.torletro.clgpuimage.cosmetic.GPUImageBackgroundFilter extraBackgroundFilter;
    public Object setEnabled(boolean p0) { return null; }
    public int getSkinSmoothIntensity() { return 0; }
    /**
     * Both capture methods return null here, so callers get no CaptureResult bitmaps.
     */
    public LiveMakeupCtrl.CaptureResult capture(boolean p0, boolean p1, boolean p2, boolean p3, java.lang.Object p4) { return null; }
    public LiveMakeupCtrl.CaptureResult captureFrame(boolean p0, boolean p1, boolean p2, boolean p3, com.renvivel.perfectlib.core.FrameProcessingThread.Frame p4) { return null; }
    public com.renvivel.perfectlib.jniproxy.CUIMakeupLive cuiMakeupLive;
    public com.renvivel.perfectlib.makeupcam.camera.StickerLiveController stickerController;
    /**
     * Keeps venus as both baseVenus and cuiMakeupLive, and keeps filter; makeupCam,
     * applyEffectParams, skinSmooth and accessoryCamWrapper are ignored.
     */
    public LiveMakeupCtrl(com.renvivel.perfectlib.makeupcam.camera.MakeupCam makeupCam, com.renvivel.perfectlib.core.BaseVenus venus, com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter filter, com.renvivel.perfectlib.core.ApplyEffectParams applyEffectParams, boolean skinSmooth, com.renvivel.perfectlib.AccessoryCamWrapper accessoryCamWrapper) {
        this.baseVenus = venus;
        this.cuiMakeupLive = venus;
        this.filter = filter;
    }
    public LiveMakeupCtrl() { }
    public com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter filter;
    public com.renvivel.perfectlib.core.BaseVenus baseVenus;
    public final com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl liveSettingCtrl = new com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl();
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
