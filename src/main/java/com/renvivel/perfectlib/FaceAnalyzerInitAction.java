/*
 * Runs one of several small jobs chosen by taskType, and each job reads owner and payload as a
 * different type. Case 0 prepares a FaceAttributeAnalyzer for a new photo. It normalises the
 * bitmap size, loads the native libraries, replaces the analyzer's tracker and points it at the
 * model files. It then detects exactly one face and stores the face data, the bitmap and an empty
 * prediction cache on the analyzer. The other cases clear a pending DownloadTaskCancelable from a
 * jewelry, nail or general look handler, but only while that reference still holds the given task.
 */
package com.renvivel.perfectlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import com.renvivel.common.PfCommons;
import com.renvivel.common.PfCommonsJni;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.ImageUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.core.VenusModel$Assets;
import com.renvivel.perfectlib.core.VenusModel$Files;
import com.renvivel.perfectlib.exceptions.DetectFailedException;
import com.renvivel.perfectlib.exceptions.FaceRectOutOfBoundaryException;
import com.renvivel.perfectlib.exceptions.ModuleLoadFailedException;
import com.renvivel.perfectlib.exceptions.MultiFaceNotSupportedException;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.jniproxy.CUITracking;
import com.renvivel.perfectlib.jniproxy.UIMakeupLiveFaceAlignData;
import com.renvivel.perfectlib.jniproxy.UITrackingJNI;
import com.renvivel.perfectlib.jniproxy.faceshape.FacePredictResult;
import com.renvivel.perfectlib.makeupcam.utility.CameraUtils$PictureTaken;
import com.getkeepsafe.relinker.ReLinker;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import io.reactivex.functions.Action;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * taskType 0, 1 and 2 pick the specific cases, and any other value falls to the LookHandler case.
 * owner and payload must match that choice, or the casts throw ClassCastException.
 */
public final class FaceAnalyzerInitAction implements Action {
    public final int taskType;
    public final Object owner;
    public final Object payload;

    public FaceAnalyzerInitAction(int taskType, Object owner, Object payload) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                FaceAttributeAnalyzer analyzer = (FaceAttributeAnalyzer) owner;
                Bitmap bitmap = (Bitmap) payload;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Round width down to a multiple of 4 and height down to a multiple of 2
                // before the bitmap is converted to YUV420 data.
                width = width & ~3;
                height = height & ~1;
                // Either branch yields a bitmap separate from the one passed in, so the analyzer
                // later stores and recycles its own bitmap and never the caller's.
                if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                } else {
                    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                Context context = PfCommons.getApplicationContext();
                // Both libraries are loaded before the tracker below is created from the path of
                // libvenus_tracking.so in the native library directory.
                ReLinker.loadLibrary(context, "PFMNN");
                ReLinker.loadLibrary(context, "venus_tracking");
                // release the previous tracker
                CUITracking tracking = analyzer.tracking;
                if (tracking != null) {
                    tracking.delete();
                    analyzer.tracking = null;
                }
                // load tracking model
                String trackingDllPath = IO.addTrailingSlash(PfCommonsJni.getNativeLibraryPath()) + "libvenus_tracking.so";
                tracking = new CUITracking(trackingDllPath);
                analyzer.tracking = tracking;
                // The flag chooses between the four-model set and the two-model set below. In both
                // sets each native step's boolean result is checked, and any failure inside the
                // try block is rethrown as ModuleLoadFailedException.
                boolean lvFaceAttributeEnabled = analyzer.brandFaceAttributeEnabled;
                Context ctx = PfCommons.getApplicationContext();
                PerfectLib.ModelPath modelPath = PerfectLib.config.modelPath;
                try {
                    if (lvFaceAttributeEnabled) {
                        String[] modelName = new String[4];
                        // The native call fills modelName with four names, used in order as
                        // camera, first-step eye, second-step eye and last model. Each path is
                        // resolved from assets or from files, depending on the configured model
                        // path.
                        Preconditions.checkState(UITrackingJNI.CUITracking_GetInternalModelVersionLV(tracking.swigCPtr, tracking, modelName));
                        Log.println(3, "FaceAttributeAnalyzer", "internal LV model versions=" + Arrays.toString(modelName));

                        String cameraModelPath =
                                modelPath.isAsset ? VenusModel$Assets.getOptionalModelPath(ctx, modelPath.path, new VenusModel$Assets(modelName[0]))
                                        : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(modelName[0]));
                        String firstStepEyeModelPath =
                                modelPath.isAsset ? VenusModel$Assets.getOptionalModelPath(ctx, modelPath.path, new VenusModel$Assets(modelName[1]))
                                        : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(modelName[1]));
                        String secondStepEyeModelPath =
                                modelPath.isAsset ? VenusModel$Assets.getOptionalModelPath(ctx, modelPath.path, new VenusModel$Assets(modelName[2]))
                                        : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(modelName[2]));
                        String yysliModelPath = modelPath.isAsset ? VenusModel$Assets.getOptionalModelPath(ctx, modelPath.path, new VenusModel$Assets(modelName[3]))
                                : VenusModel$Files.resolveOptionalModelPath(modelPath.path, new VenusModel$Files(modelName[3]));

                        // The camera, first-step eye and last models are required. A missing
                        // second-step eye model only logs a warning and is passed on as it is.
                        if (TextUtils.isEmpty(cameraModelPath) || TextUtils.isEmpty(firstStepEyeModelPath) || TextUtils.isEmpty(yysliModelPath)) {
                            Log.d("FaceAttributeAnalyzer", "No face tracking model(s) found.");
                            Log.d("FaceAttributeAnalyzer", "Please take the models from CSM : " + cameraModelPath + ", " + firstStepEyeModelPath + ", " + secondStepEyeModelPath);
                            // This throw happens inside the try block, so the catch below wraps it
                            // once more in a new ModuleLoadFailedException.
                            throw new ModuleLoadFailedException("Makeup module load failed. Please take the models from CSM.");
                        }
                        if (TextUtils.isEmpty(secondStepEyeModelPath)) {
                            Log.println(5, "FaceAttributeAnalyzer", "No second step eye model found.");
                        }
                        long sTime = System.nanoTime();
                        Preconditions.checkState(UITrackingJNI.CUITracking_SetInternalModelPathsLV(tracking.swigCPtr, tracking, cameraModelPath, firstStepEyeModelPath, secondStepEyeModelPath, yysliModelPath));
                        long eTime = System.nanoTime();
                        Log.println(3, "FaceAttributeAnalyzer", "SetInternalLVModelPaths in " + TimeUnit.NANOSECONDS.toMillis(eTime - sTime) + " ms");
                        Preconditions.checkState(UITrackingJNI.CUITracking_IsModelLoaded(tracking.swigCPtr, tracking));
                    } else {
                        String[] modelName = new String[2];
                        Preconditions.checkState(UITrackingJNI.CUITracking_GetInternalModelVersion(tracking.swigCPtr, tracking, modelName));
                        Log.println(3, "FaceAttributeAnalyzer", "internal model versions=" + Arrays.toString(modelName));

                        // Only two names are returned here. Asset lookups pass a prefix and the
                        // .mnn suffix along with each name, while file lookups pass the bare name.
                        String categoryModelPath = modelPath.isAsset ? VenusModel$Assets.getModelPath(ctx, modelPath.path, new VenusModel$Assets("YMK_Davinci_", ".mnn", modelName[0]))
                                : VenusModel$Files.resolveModelPath(modelPath.path, new VenusModel$Files(modelName[0]));
                        String pointModelPath = modelPath.isAsset ? VenusModel$Assets.getModelPath(ctx, modelPath.path, new VenusModel$Assets("YMK_Venus_", ".mnn", modelName[1]))
                                : VenusModel$Files.resolveModelPath(modelPath.path, new VenusModel$Files(modelName[1]));
                        long sTime = System.nanoTime();
                        Preconditions.checkState(UITrackingJNI.CUITracking_SetInternalModelPaths(tracking.swigCPtr, tracking, categoryModelPath, pointModelPath));
                        long eTime = System.nanoTime();
                        Log.println(3, "FaceAttributeAnalyzer", "SetInternalModelPaths in " + TimeUnit.NANOSECONDS.toMillis(eTime - sTime) + " ms");

                        Preconditions.checkState(UITrackingJNI.CUITracking_IsModelLoaded(tracking.swigCPtr, tracking));
                    }
                    // The tracker is allowed as many faces as the native maximum, so more than one
                    // face can be reported and then rejected below.
                    int MaxDetectedFaceCount = UITrackingJNI.CUITracking_GetMaxDetectedFaceCount();
                    Preconditions.checkState(UITrackingJNI.CUITracking_SetMaxDetectedFaceNumber(tracking.swigCPtr, tracking, MaxDetectedFaceCount));
                } catch (Throwable throwable) {
                    Log.e("FaceAttributeAnalyzer", "Module load failed", throwable);
                    throw new ModuleLoadFailedException(throwable);
                }
                tracking = analyzer.tracking;
                byte[] yuv = CameraUtils$PictureTaken.toNv21(bitmap);
                int maxDetectedFaceCount = UITrackingJNI.CUITracking_GetMaxDetectedFaceCount();
                // Every per-face array is sized by the native maximum face count and uses the same
                // index. Slot i in detected, hasMakeupMetadata, rects and liveFaceAlignDataArray
                // describes the same face.
                boolean[] detected = new boolean[maxDetectedFaceCount];
                boolean[] hasMakeupMetadata = new boolean[maxDetectedFaceCount];
                Rect[] rects = new Rect[maxDetectedFaceCount];
                UIMakeupLiveFaceAlignData[] liveFaceAlignDataArray = new UIMakeupLiveFaceAlignData[maxDetectedFaceCount];
                for (int arrayIndex = 0; arrayIndex < maxDetectedFaceCount; arrayIndex++) {
                    rects[arrayIndex] = new Rect();
                    // Each align-data object is created with the size of the normalised bitmap,
                    // for example 1020 x 766 in the case above.
                    liveFaceAlignDataArray[arrayIndex] = new UIMakeupLiveFaceAlignData(bitmap.getWidth(), bitmap.getHeight());
                }

                // The loop retries analysis until the tracker returns face rectangles or
                // FaceAttributeAnalyzer.PREDICTION_TIMEOUT_NANOS has passed since this point. The
                // timeout is checked only before each attempt, so a slow attempt can run past it.
                final long startTime = System.nanoTime();
                List<UIMakeupLiveFaceAlignData> faces;
                for (; ; ) {
                    if (System.nanoTime() - startTime < FaceAttributeAnalyzer.PREDICTION_TIMEOUT_NANOS) {
                        int frameWidth = bitmap.getWidth();
                        int frameHeight = bitmap.getHeight();
                        UITrackingJNI.CUITracking_AnalyzeFrameYUV420Biplanar(tracking.swigCPtr, tracking, yuv, frameWidth, frameHeight, 0, false);
                        // A false result means there are no rectangles yet. The thread sleeps 66
                        // ms and analyses the same frame again.
                        if (!UITrackingJNI.CUITracking_GetFaceRectangle(tracking.swigCPtr, tracking, rects, detected)) {
                            try {
                                Thread.sleep(66);
                            } catch (InterruptedException e) {
                                // keep the interrupted status and stop retrying
                                Thread.currentThread().interrupt();
                                // An interrupt ends the retries with an empty list, which is then
                                // reported as DetectFailedException rather than as an
                                // interruption.
                                faces = Collections.emptyList();
                                break;
                            }
                            continue;
                        }
                        // The native call fills the align-data objects through their native
                        // pointers, which are gathered here in slot order. A null slot would be
                        // passed as 0.
                        long[] makeupAlignDataInfoArray = new long[maxDetectedFaceCount];
                        for (int arrayIndex = 0; arrayIndex < maxDetectedFaceCount; ++arrayIndex) {
                            UIMakeupLiveFaceAlignData alignData = liveFaceAlignDataArray[arrayIndex];
                            makeupAlignDataInfoArray[arrayIndex] = alignData == null ? 0 : alignData.swigCPtr;
                        }
                        UITrackingJNI.CUITracking_GetMakeupMetadata(tracking.swigCPtr, tracking, makeupAlignDataInfoArray, hasMakeupMetadata);
                        ImmutableList.Builder<UIMakeupLiveFaceAlignData> builder = new ImmutableList.Builder<>();
                        for (int arrayIndex = 0; arrayIndex < maxDetectedFaceCount; arrayIndex++) {
                            // A face is kept only when it was both detected and given makeup
                            // metadata, so a detected face without metadata counts as no face.
                            if (detected[arrayIndex] && hasMakeupMetadata[arrayIndex]) {
                                builder.add(liveFaceAlignDataArray[arrayIndex]);
                            }
                        }
                        faces = builder.build();
                    } else {
                        // This branch is reached once the timeout has passed without any
                        // rectangles.
                        faces = Collections.emptyList();
                    }
                    break;
                }

                // The checks run in order: no face, then more than one face, then a face rectangle
                // out of bounds. Each one throws before the face data, bitmap or cache on the
                // analyzer are changed.
                if (faces.isEmpty()) {
                    throw new DetectFailedException("No face detected.");
                }
                // if there is more than one face, throw exception
                if (faces.size() > 1) {
                    throw new MultiFaceNotSupportedException();
                }
                final UIMakeupLiveFaceAlignData liveFaceAlignData = faces.get(0);
                if (UITrackingJNI.UIMakeupLiveFaceAlignData_isFaceRectOutOfBoundary(liveFaceAlignData.swigCPtr, liveFaceAlignData)) {
                    throw new FaceRectOutOfBoundaryException();
                }
                analyzer.liveFaceAlignData = faces.get(0);
                // recycle previous bitmap if exists.
                ImageUtils.recycleBitmap(analyzer.bitmap);
                // From here the analyzer holds this bitmap, and the same step recycles it when the
                // next photo replaces it.
                analyzer.bitmap = bitmap;
                FaceAttributeAnalyzer.PredictionCache predictionCache = new FaceAttributeAnalyzer.PredictionCache();
                predictionCache.predictResult = new FacePredictResult();
                predictionCache.extra = new FaceAnalysisData.Extra();
                // The cache starts with a fresh result, fresh extra data and model flags taken
                // from a condition with no entries, so no earlier prediction carries over to the
                // new photo.
                predictionCache.modelFlags = new FaceAttributeAnalyzer.Condition(Collections.emptySet()).modelFlags();
                analyzer.predictionCache = predictionCache;
                break;
            }
            case 1: {
                AtomicReference<DownloadTaskCancelable> t = ((JewelryLookHandler) owner).pendingRequest;
                DownloadTaskCancelable cancelable = (DownloadTaskCancelable) payload;
                // The reference is cleared only if it still holds this cancelable. If another task
                // is stored instead, compareAndSet fails, the second test is false and the loop
                // stops, leaving that task in place. The loop only repeats when compareAndSet
                // failed but the stored value still reads as this cancelable.
                while (!t.compareAndSet(cancelable, null) && t.get() == cancelable) {
                    // retry
                }
                break;
            }
            case 2: {
                AtomicReference<DownloadTaskCancelable> t = ((NailLookHandler) owner).latestResult;
                DownloadTaskCancelable cancelable = (DownloadTaskCancelable) payload;
                // This is the same conditional clear as case 1, applied to the nail handler's
                // latestResult.
                while (!t.compareAndSet(cancelable, null) && t.get() == cancelable) {
                    // retry
                }
                break;
            }
            default: {
                AtomicReference t = ((LookHandler) owner).syncCancelable;
                DownloadTaskCancelable cancelable = (DownloadTaskCancelable) payload;
                // This is the same conditional clear, applied to the look handler's
                // syncCancelable. Any taskType other than 0, 1 or 2 lands here.
                while (!t.compareAndSet(cancelable, null) && t.get() == cancelable) {
                    // retry
                }
            }
        }
    }
}
