/*
 * Loads the native libraries, builds a native shade-finder object, and points it at model files
 * whose versions the native side reports, before any frame is analysed. Camera frames from
 * sendCameraBuffer go to a dedicated processing thread. That thread tracks each frame, reads a
 * report and a check result into reused buffers, and posts copies to a callback on the main
 * thread. The LivePreviewHelper is shared state: onCameraOpened writes its camera and rotation
 * fields on a worker thread, and processFrame reads them. The static lvEnabled flag is set by
 * refreshLvFlag and read by initSelraTia, so it must be refreshed before initialisation to take
 * effect.
 */
package com.renvivel.perfectlib;

import android.content.Context;
import android.hardware.Sensor;
import android.text.TextUtils;

import com.torletro.clgpuimage.Rotation;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.PfCommonsJni;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.io.IO;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.DatabaseSharedPreferences;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.ToastUtils;
import com.renvivel.perfectlib.core.FrameProcessingThread;
import com.renvivel.perfectlib.core.LivePreviewHelper;
import com.renvivel.perfectlib.core.VenusModel$Assets;
import com.renvivel.perfectlib.core.VenusModel$Files;
import com.renvivel.perfectlib.exceptions.ModuleLoadFailedException;
import com.renvivel.perfectlib.jniproxy.CUISelraTia;
import com.renvivel.perfectlib.jniproxy.SelraTiaMode;
import com.renvivel.perfectlib.jniproxy.UISelraTiaJNI;
import com.renvivel.perfectlib.makeupcam.camera.SelraTiaReport;
import com.renvivel.perfectlib.makeupcam.camera.SkinCare3$SkinCareCheckResult;
import com.renvivel.perfectlib.ymk.clflurry.MCSDKSelraTiaDetectCompleteEvent;
import com.getkeepsafe.relinker.ReLinker;
import com.google.common.base.Preconditions;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.single.SingleDefer;
import io.reactivex.internal.operators.single.SingleDelayWithCompletable;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleResumeNext;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;


@Keep
@KeepPublicClassMembers
public final class SelraTia implements CameraOperator {

    /**
     * Shared with frameThread: camera state written by onCameraOpened is read by processFrame on
     * the processing thread, and onResumed and onPaused use its sensor fields.
     */
    public final LivePreviewHelper livePreviewHelper;
    public final SelraTiaFrameProcessingThread frameThread;
    /**
     * When true, sendCameraBuffer shows a developer toast, limited by lastToastNanos and
     * TOAST_INTERVAL_NANOS.
     */
    public final boolean toastEnabled;

    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback {
        void onSuccess(SelraTia selraTia);

        void onFailure(Throwable throwable);
    }

    @FunctionalInterface
    @Keep
    @KeepPublicClassMembers
    public interface SelraTiaCallback {
        void onAnalyze(SelraTiaData selraTiaData, SelraTiaQualityCheck qualityCheck);
    }

    /**
     * Database-backed preference store named "SelraTiaPreferences"; refreshLvFlag reads the brand
     * and LV feature keys from it.
     */
    public abstract static class Preferences {
        public static final BasicPreferences sharedPreferences = new BasicPreferences(DatabaseSharedPreferences.create("SelraTiaPreferences"));
    }

    /**
     * LV mode turns on only when the stored brand is exactly "LV" and the LV flag is true; any
     * other brand, including the "" default, forces lvEnabled to false even if the flag is stored
     * true. Example: brand "LV" with flag true sets lvEnabled and logs "ON"; brand "" with flag
     * true leaves it false and logs nothing.
     */
    public static void refreshLvFlag() {
        String brand = Preferences.sharedPreferences.getString("CUSTOM_FEATURE_BRAND", "");
        boolean lvFlag = Preferences.sharedPreferences.getBoolean("CUSTOM_FEATURE_SHADE_FINDER_LV", false);
        if ("LV".equals(brand)) {
            lvEnabled = lvFlag;
            com.renvivel.common.utility.Log.println(4, "SelraTia", new StringBuilder("Brand ").append(brand).append(", LV SelraTia: ").append(lvFlag ? "ON" : "OFF").toString());
        } else {
            lvEnabled = false;
        }
    }

    /**
     * Sets up in two stages: the tracking models (three in the LV path, two otherwise), then the
     * two shade-finder models for detectMode. Anything thrown inside the try is logged and
     * rewrapped as ModuleLoadFailedException. The face-count and mode calls at the end sit outside
     * the try, so their failure surfaces as the IllegalStateException from checkState.
     */
    public static void initSelraTia(CUISelraTia selraTia, SelraTiaMode detectMode) {
        Context context = PfCommons.getApplicationContext();

        PerfectLib.ModelPath modelPath = PerfectLib.config.modelPath;

        try {
            boolean isLoaded;
            // The LV path is taken if either the global flag is set or the caller asks for the LV
            // shade-detect mode, so the flag alone can switch a non-LV mode onto LV tracking
            // models.
            if (lvEnabled || detectMode == SelraTiaMode.SHADE_FINDER_LV_SHADE_DETECT) {
                // The native call fills the array by index, and indices 0, 1 and 2 feed the three
                // paths passed below in that order.
                String[] modelVersionLv = new String[3];
                Preconditions.checkState(UISelraTiaJNI.CUISelraTia_GetInternalModelVersionLV(selraTia.swigCPtr, selraTia, modelVersionLv));
                Log.println(3, "SelraTia", "internal LV model versions=" + Arrays.toString(modelVersionLv));

                // Asset or file lookup follows modelPath.isAsset. The optional lookups may yield
                // an empty result, which the check below rejects.
                String davinciModelPath = modelPath.isAsset ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets(modelVersionLv[0])) : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(modelVersionLv[0]));
                String venusModelPath = modelPath.isAsset ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets(modelVersionLv[1])) : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(modelVersionLv[1]));
                String blendShapeModelPath = modelPath.isAsset ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets(modelVersionLv[2])) : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(modelVersionLv[2]));

                // An empty path throws here, but the outer catch logs it and wraps it in a new
                // ModuleLoadFailedException.
                if (TextUtils.isEmpty(davinciModelPath) || TextUtils.isEmpty(venusModelPath) || TextUtils.isEmpty(blendShapeModelPath)) {
                    Log.d("SelraTia", "No face tracking model(s) found.");
                    Log.d("SelraTia", "Please take the models from CSM : " + davinciModelPath + ", " + venusModelPath + ", " + blendShapeModelPath);
                    throw new ModuleLoadFailedException("Makeup module load failed. Please take the models from CSM.");
                }

                long start = System.nanoTime();
                Preconditions.checkState(UISelraTiaJNI.CUISelraTia_SetInternalModelPathsLV(selraTia.swigCPtr, selraTia, davinciModelPath, venusModelPath, blendShapeModelPath));
                Log.println(3, "SelraTia", "SetInternalLVModelPaths in " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + " ms");
                // Model loading is confirmed only after the paths are set, and the result is
                // checked once after both branches.
                isLoaded = UISelraTiaJNI.CUISelraTia_IsModelLoaded(selraTia.swigCPtr, selraTia);
            } else {
                String[] modelVersion = new String[2];
                Preconditions.checkState(UISelraTiaJNI.CUISelraTia_GetInternalModelVersion(selraTia.swigCPtr, selraTia, modelVersion));
                Log.println(3, "SelraTia", "internal model versions=" + Arrays.toString(modelVersion));

                // Unlike the LV branch, there is no empty-path check here; a path the native side
                // rejects shows up only as a false result from the setter, caught by checkState
                // below.
                String davinciModelPath = modelPath.isAsset ? VenusModel$Assets.getModelPath(context, modelPath.path, new VenusModel$Assets("YMK_Davinci_", ".mnn", modelVersion[0])) : VenusModel$Files.resolveModelPath(modelPath.path, new VenusModel$Files(modelVersion[0]));
                String venusModelPath = modelPath.isAsset ? VenusModel$Assets.getModelPath(context, modelPath.path, new VenusModel$Assets("YMK_Venus_", ".mnn", modelVersion[1])) : VenusModel$Files.resolveModelPath(modelPath.path, new VenusModel$Files(modelVersion[1]));

                long start = System.nanoTime();
                Preconditions.checkState(UISelraTiaJNI.CUISelraTia_SetInternalModelPaths(selraTia.swigCPtr, selraTia, davinciModelPath, venusModelPath));
                Log.println(3, "SelraTia", "SetInternalModelPaths in " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + " ms");
                isLoaded = UISelraTiaJNI.CUISelraTia_IsModelLoaded(selraTia.swigCPtr, selraTia);
            }
            Preconditions.checkState(isLoaded);

            // The shade-finder versions depend on detectMode, so the same library can return
            // different model pairs for different modes.
            String[] selraTiaModelVersion = new String[2];
            Preconditions.checkState(UISelraTiaJNI.CUISelraTia_GetSelraTiaModelVersion(selraTia.swigCPtr, selraTia, selraTiaModelVersion, detectMode.swigValue()));
            Log.println(3, "SelraTia", "shade finder model versions=" + Arrays.toString(selraTiaModelVersion));

            // These optional paths are passed on without an emptiness check; the native setter's
            // result decides success.
            String selraTiaModelPath = modelPath.isAsset ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets(selraTiaModelVersion[0])) : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(selraTiaModelVersion[0]));
            String selraTiaModelPath2 = modelPath.isAsset ? VenusModel$Assets.getOptionalModelPath(context, modelPath.path, new VenusModel$Assets(selraTiaModelVersion[1])) : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(selraTiaModelVersion[1]));

            long start = System.nanoTime();
            Preconditions.checkState(UISelraTiaJNI.CUISelraTia_SetSelraTiaModelPath(selraTia.swigCPtr, selraTia, selraTiaModelPath, selraTiaModelPath2, detectMode.swigValue()));
            Log.println(3, "SelraTia", "SetSelraTiaModelPath in " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + " ms");
        } catch (Throwable throwable) {
            Log.e("SelraTia", "Module load failed", throwable);
            throw new ModuleLoadFailedException(throwable);
        }

        // Tracking is limited to one face before the mode is applied.
        Preconditions.checkState(UISelraTiaJNI.CUISelraTia_SetMaxDetectedFaceNumber(selraTia.swigCPtr, selraTia, 1));
        Preconditions.checkState(UISelraTiaJNI.CUISelraTia_SetSelraTiaMode(selraTia.swigCPtr, selraTia, detectMode.swigValue()));
    }

    /**
     * Runs frames on its own thread. Native code writes into the report and checkResult fields,
     * which are reused for every frame; each frame's results are copied before they leave this
     * thread.
     */
    public static final class SelraTiaFrameProcessingThread extends FrameProcessingThread {

        public static final int FRAME_ID_UNSET = 0;

        public final CUISelraTia finder;
        public final String detectionMode;
        public final SelraTiaReport report = new SelraTiaReport();
        public final SkinCare3$SkinCareCheckResult checkResult = new SkinCare3$SkinCareCheckResult();
        public final LivePreviewHelper previewHelper;
        /**
         * Volatile so that a callback set or cleared on the main thread by setSelraTiaCallback is
         * seen here; while it is null, frames are still tracked but nothing is delivered.
         */
        public volatile CaseDispatcher analyzeCallback;

        public SelraTiaFrameProcessingThread(CUISelraTia finder, String detectionMode, LivePreviewHelper livePreviewHelper) {
            super("SelraTiaFrameProcessingThread");
            this.finder = finder;
            this.detectionMode = detectionMode;
            this.previewHelper = livePreviewHelper;
        }

        @Override
        public final void processFrame(FrameProcessingThread.Frame frame) {
            // The helper's started flag, set in onCameraOpened, is what is passed to the native
            // tracker as the mirror argument.
            final boolean isMirrored = previewHelper.started;
            // A negative frameIndex falls back to the helper's current device rotation; otherwise
            // the frame's own value is passed to tracking.
            int frameIndex = frame.frameIndex < 0 ? previewHelper.getDeviceRotation() : frame.frameIndex;
            // A valid frame (sendCameraBuffer sets valid from hwCodecActive) resets native state
            // first; a failed reset is only logged, and tracking still runs.
            if (frame.valid) {
                if (!UISelraTiaJNI.CUISelraTia_ResetSelraTia(finder.swigCPtr, finder)) {
                    Log.d("SelraTia", "ResetSelraTia failed.");
                }
            }
            UISelraTiaJNI.CUISelraTia_TrackYUV420Biplanar(finder.swigCPtr, finder, frame.data, frame.width, frame.height, frameIndex, isMirrored, frame.valid);
            // If either query fails, the frame ends here: no callback and no change to
            // detectEventPending.
            if (!UISelraTiaJNI.CUISelraTia_GetSelraTiaData__SWIG_1(finder.swigCPtr, finder, detectionMode, report)) {
                Log.d("SelraTia", "GetSelraTiaData failed. detectionMode=" + detectionMode);
                return;
            }
            if (!UISelraTiaJNI.CUISelraTia_GetSelraTiaCheckResult(finder.swigCPtr, finder, checkResult)) {
                Log.d("SelraTia", "GetSelraTiaCheckResult failed.");
                return;
            }

            // The volatile field is read once, so clearing it concurrently cannot change which
            // callback this frame uses.
            final CaseDispatcher analyzeCallback = this.analyzeCallback;
            if (analyzeCallback == null) {
                return;
            }
            // The copies give the main-thread consumer a snapshot that the next frame's native
            // writes cannot overwrite.
            final SelraTiaReport report = new SelraTiaReport(this.report);
            final SkinCare3$SkinCareCheckResult result = new SkinCare3$SkinCareCheckResult(this.checkResult);
            final SelraTiaQualityCheck qualityCheck = new SelraTiaQualityCheck(result);
            final SelraTiaData data = new SelraTiaData(report, qualityCheck);

            // Delivery is posted, so the user callback runs on the main thread, after this frame's
            // processing has moved on.
            PfCommons.runOnMainThread(new FailureCallbackRunnable(analyzeCallback, data, qualityCheck, 9));

            // The detect-complete event is sent once each time the report reaches a complete result.
            if (report.report_id >= 6) {
                // Example: report ids 3, 6, 6, 2, 7 record an event at the first 6, none at the
                // second 6, re-arm at 2, and record again at 7. The flag is static, so all
                // instances share it.
                if (detectEventPending) {
                    detectEventPending = false;
                    new MCSDKSelraTiaDetectCompleteEvent().record();
                }
            } else {
                detectEventPending = true;
            }
        }
    }

    /**
     * Time of the last developer toast; sendCameraBuffer resets it to 0 whenever the frame has
     * hwCodecActive set.
     */
    public volatile long lastToastNanos;
    /**
     * Starts true, so the first report reaching id 6 records a detect-complete event.
     */
    public static boolean detectEventPending = true;
    public static boolean lvEnabled = false;
    /**
     * Ten seconds, expressed in nanoseconds to match System.nanoTime.
     */
    public static final long TOAST_INTERVAL_NANOS = TimeUnit.SECONDS.toNanos(10);

    /**
     * Native libraries load in dependency order before the CUISelraTia is built from the
     * shade-finder .so path. The instance always starts in SHADE_FINDER_WITHOUT_CALIBRATION_V4
     * mode.
     */
    public SelraTia(String detectionMode, boolean toastEnabled) {
        Context context = PfCommons.getApplicationContext();
        ReLinker.loadLibrary(context, "PFMNN");
        ReLinker.loadLibrary(context, "venus_tracking");
        ReLinker.loadLibrary(context, "venus_selratia");
        // The path is the native library directory, with a trailing slash ensured, followed by the
        // shade-finder library file name.
        CUISelraTia selraTia = new CUISelraTia(IO.addTrailingSlash(PfCommonsJni.getNativeLibraryPath()) + "libvenus_selratia.so");
        // If initialisation fails, it throws, so the constructor fails before the preview helper
        // or frame thread exists.
        initSelraTia(selraTia, SelraTiaMode.SHADE_FINDER_WITHOUT_CALIBRATION_V4);
        livePreviewHelper = new LivePreviewHelper();
        // The detectionMode string is what the frame thread passes to each report query; it is
        // separate from the fixed native mode set above.
        frameThread = new SelraTiaFrameProcessingThread(selraTia, detectionMode, livePreviewHelper);
        this.toastEnabled = toastEnabled;
    }

    /**
     * Builds the deferred initialisation task on the IO scheduler, with a success logger, an error
     * handler and a resume function for the error path.
     */
    public static SingleResumeNext createInitSingle() {
        Single init = new SingleDefer<>(new TaskCallable(13))
                .subscribeOn(Schedulers.io())
                .doOnSuccess(new ResultLogConsumer(1));
        SingleDoOnError handled = new SingleDoOnError<>(init, new SelraTiaSkuResultHandler(0));
        return new SingleResumeNext<>(handled, new RxFunctionAdapter(25));
    }

    /**
     * Must be called on the main thread after PerfectLib.init; a null callback throws
     * NullPointerException. All work runs on IO schedulers, and the outcome is delivered on the
     * main thread to the proxied dispatcher rather than to callback itself.
     */
    public static void create(CreateCallback callback) {
        Threads.assertMainThread();
        if (!PerfectLib.isInitialized()) {
            throw new IllegalStateException("PerfectLib.init() must be called first.");
        }
        Objects.requireNonNull(callback, "createCallback can't be null");

        final CreateCallback dispatcher = Proxies.newProxy(CreateCallback.class, callback);
        // The enabled setting is read once, at call time, and handed to the flat-map step.
        final boolean enabled = PerfectLib.config.enabled;
        // The cleanup action is chained after the init Single by the SingleDelayWithCompletable operator below.
        CompletableFromAction cleanup = new CompletableFromAction(new ModuleCleanupAction(23));
        SingleResumeNext init = createInitSingle();
        // RxJava's SingleDelayWithCompletable subscribes to the cleanup completable first and
        // subscribes to the init Single only after the cleanup completes, so the cleanup action
        // runs before initialisation.
        SingleDelayWithCompletable initThenCleanup = new SingleDelayWithCompletable<>(init, cleanup);
        SingleDoOnSuccess created = (SingleDoOnSuccess) new SingleFlatMap<>(initThenCleanup, new TaskFunction(enabled, 1))
                .subscribeOn(Schedulers.io())
                .doOnSuccess(new SelraTiaSkuResultHandler(5));
        SingleDoOnError handled = new SingleDoOnError<>(created, new SelraTiaSkuResultHandler(6));
        // Errors from the creation steps go through the resume function before the final success
        // handler and the switch to the main thread.
        Single single = new SingleResumeNext<>(handled, new MultiFunction(3))
                .doOnSuccess(new SelraTiaSkuResultHandler(7))
                .observeOn(AndroidSchedulers.mainThread());
        // The first consumer handles success and the second handles error; both receive the
        // dispatcher and run on the main thread because of observeOn.
        single.subscribeWith(new ConsumerSingleObserver<>(new SelraTiaCreateConsumer(dispatcher, 0), new SelraTiaCreateConsumer(dispatcher, 1)));
    }

    public void onCreated() {
        Threads.assertMainThread();
    }

    @Override
    public void onStarted() {
        Threads.assertMainThread();
    }

    @Override
    public void onResumed() {
        // The sensor listener is registered only when the helper has a sensor; rate 2 is
        // SensorManager.SENSOR_DELAY_UI. Exceptions are logged rather than rethrown, so the
        // lifecycle continues.
        Threads.assertMainThread();
        LivePreviewHelper helper = livePreviewHelper;
        try {
            Sensor sensor = helper.sensor;
            if (sensor != null) {
                helper.sensorManager.registerListener(helper.sensorListener, sensor, 2);
            }
        } catch (Exception e) {
            Log.e("LivePreviewHelper", "onResume", e);
        }
    }

    @Override
    public void onPaused() {
        Threads.assertMainThread();
        LivePreviewHelper helper = livePreviewHelper;
        try {
            // Unregisters unconditionally, including when onResumed registered nothing.
            helper.sensorManager.unregisterListener(helper.sensorListener);
        } catch (Exception e) {
            Log.e("LivePreviewHelper", "onPause", e);
        }
    }

    @Override
    public void onStopped() {
        Threads.assertMainThread();
    }

    @Override
    public void onDestroyed() {
        Threads.assertMainThread();
        // Ends frame processing.
        frameThread.quit();
    }

    @Override
    public void onCameraOpened(boolean started, int cameraOrientation, int previewWidth, int previewHeight) {
        // Runs on a worker thread; the fields written here are read by processFrame on the
        // processing thread.
        Threads.assertWorkerThread();
        LivePreviewHelper helper = livePreviewHelper;
        helper.started = started;
        helper.cameraOrientation = cameraOrientation;
        helper.previewWidth = previewWidth;
        helper.previewHeight = previewHeight;

        // Display rotation in degrees, combined with the camera orientation into the frame rotation.
        int rotation = helper.windowManager.getDefaultDisplay().getRotation();
        int displayRotation;
        if (rotation == 1) {
            displayRotation = 90;
        } else if (rotation == 2) {
            displayRotation = 180;
        } else if (rotation == 3) {
            displayRotation = 270;
        } else {
            displayRotation = 0;
        }
        helper.screenRotation = displayRotation;
        // Examples: started, orientation 270, display 0 gives (360 - 270) % 360 = 90; not started,
        // orientation 90, display 90 gives (90 - 90 + 360) % 360 = 0.
        helper.cameraRotation = helper.started
                ? (360 - (helper.cameraOrientation + displayRotation) % 360) % 360
                : (helper.cameraOrientation - displayRotation + 360) % 360;
        int frameRotation = helper.cameraRotation;
        // Any rotation other than 90, 180 or 270, including 0, maps to NORMAL.
        helper.gpuRotation = frameRotation != 90 ? frameRotation != 180 ? frameRotation != 270 ? Rotation.NORMAL : Rotation.ROTATION_270 : Rotation.ROTATION_180
                : Rotation.ROTATION_90;
        int orientation = PfCommons.getApplicationContext().getResources().getConfiguration().orientation;
    }

    @Override
    public void sendCameraBuffer(CameraFrame cameraFrame) {
        Threads.assertWorkerThread();
        // The Frame holds a reference to the camera's byte array, and its timestamp is marked -1.
        final FrameProcessingThread.Frame frame = new FrameProcessingThread.Frame();
        frame.data = cameraFrame.data;
        frame.width = cameraFrame.width;
        frame.height = cameraFrame.height;
        frame.timestamp = -1L;
        frame.valid = cameraFrame.hwCodecActive;
        frameThread.submitFrame(frame);

        // The developer toast shows when more than ten seconds have passed since lastToastNanos.
        // Example: a toast at t means frames at t+5 s show nothing and a frame at t+11 s shows the
        // next toast.
        if (toastEnabled) {
            if (cameraFrame.hwCodecActive) {
                lastToastNanos = 0L;
            }
            if (System.nanoTime() - lastToastNanos > TOAST_INTERVAL_NANOS) {
                ToastUtils.showDeveloperModeToast();
                lastToastNanos = System.nanoTime();
            }
        }
    }

    /**
     * Main thread only. Null clears delivery; otherwise the callback is wrapped in a
     * CaseDispatcher before being stored in the volatile field.
     */
    public void setSelraTiaCallback(SelraTiaCallback callback) {
        Threads.assertMainThread();
        if (callback == null) {
            frameThread.analyzeCallback = null;
        } else {
            frameThread.analyzeCallback = new CaseDispatcher(callback, 19);
        }
    }
}
