/*
 * Builds a still-image makeup pipeline around one bitmap. The constructor checks the licensed
 * functionalities, loads the native libraries and models, and builds a LiveMakeupCtrl that holds
 * the filters and per-face state. It then converts the bitmap to an NV21 frame and starts a
 * PhotoMakeupFrameProcessingThread, which owns an offscreen GL context and runs a Looper; the
 * constructor waits until that Looper or a startup failure is published. Public operations must be
 * called on the main thread and, apart from release, are rejected once a release task exists. They
 * run work through RxJava Singles or the index switch listener and deliver results to proxied
 * callbacks on the main thread.
 */
package com.renvivel.perfectlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletro.clgpuimage.GPUImageRenderer;
import com.torletro.clgpuimage.IBeautyFilter2;
import com.torletro.clgpuimage.PixelBuffer;
import com.torletro.clgpuimage.Rotation;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter;
import com.torletro.clgpuimage.cosmetic.GPUImageBackgroundFilter;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.opengl.GLInfo;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.core.ApplyEffectParams;
import com.renvivel.perfectlib.core.BaseVenus;
import com.renvivel.perfectlib.core.FrameProcessingThread;
import com.renvivel.perfectlib.exceptions.ModuleLoadFailedException;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.internal.NecklaceFilter;
import com.renvivel.perfectlib.makeupcam.camera.AlignDataHolder;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.renvivel.perfectlib.jniproxy.UIMakeupJNI;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.BackgroundHelper;
import com.renvivel.perfectlib.makeupcam.camera.BackgroundPayload;
import com.renvivel.perfectlib.makeupcam.camera.EarringChainSettings;
import com.renvivel.perfectlib.makeupcam.camera.EarringConvexColliders;
import com.renvivel.perfectlib.makeupcam.camera.EarringJointSettings;
import com.renvivel.perfectlib.makeupcam.camera.EarringObjectSettings;
import com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate;
import com.renvivel.perfectlib.makeupcam.camera.GPUImageFilterBuilder;
import com.renvivel.perfectlib.makeupcam.camera.LipShapeParameters;
import com.renvivel.perfectlib.makeupcam.camera.LiveMakeupCtrlInterface;
import com.renvivel.perfectlib.makeupcam.camera.LiveParameters;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.MakeupLiveData;
import com.renvivel.perfectlib.makeupcam.camera.MakeupTaskRunnable;
import com.renvivel.perfectlib.makeupcam.camera.Point3F;
import com.renvivel.perfectlib.makeupcam.camera.StickerLiveController;
import com.renvivel.perfectlib.makeupcam.utility.CameraUtils$PictureTaken;
import com.getkeepsafe.relinker.ReLinker;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The interface for processing photo(s).
 */
@Keep
@KeepPublicClassMembers
public final class PhotoMakeup implements ApplierTarget {
    /**
     * Result sink for create. The caller's instance is wrapped by Proxies.newProxy before use, and
     * the observer that reaches it delivers on the Android main thread.
     */
    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback {
        void onSuccess(@NonNull PhotoMakeup photoMakeup);

        void onFailure(@NonNull Throwable throwable);
    }

    /**
     * Receives the outcome of detectFace on the main thread, through a proxy of the caller's
     * instance.
     */
    @Keep
    @KeepPublicClassMembers
    public interface DetectFaceCallback {
        void onSuccess(@NonNull List<FaceData> faceDataList);

        void onFailure(@NonNull Throwable throwable);
    }

    /**
     * Handed to the action that runs after the shared release task terminates, observed on the
     * main thread; every release call registers its own callback against the same task.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ReleaseCallback {
        void onReleased();
    }

    /**
     * Used by currentFaceIndex and enable4SplitScreen to receive the bitmap emitted by
     * indexSwitchListener, or its error.
     */
    @Keep
    @KeepPublicClassMembers
    public interface SwitchFaceIndexCallback {
        void onFaceIndexSwitched(@NonNull Bitmap bitmap);

        void onFailure(@NonNull Throwable throwable);
    }

    /**
     * Used by enableSkinSmoothFaceOnly to receive the re-rendered bitmap after the smoothing mode
     * changes.
     */
    @Keep
    @KeepPublicClassMembers
    public interface SkinSmoothChangedCallback {
        void onSkinSmoothChanged(@NonNull Bitmap bitmap);

        void onFailure(@NonNull Throwable throwable);
    }

    /**
     * Used by enableLiplinerOnTop to receive the re-rendered bitmap after the lipliner order
     * changes.
     */
    @Keep
    @KeepPublicClassMembers
    public interface OnLiplinerChangedCallback {
        void onLiplinerChanged(@NonNull Bitmap bitmap);

        void onFailure(@NonNull Throwable throwable);
    }

    /**
     * State shared between the API thread and the frame processing thread: the live filters,
     * per-face arrays sized by the native maximum face count, and fixed earring tables of 20 slots
     * with 50 entries per slot. Earring tables, the makeup task and the smoothing status are
     * written while ApplyEffectCtrl.WRITE_LOCK is held.
     */
    public static final class LiveMakeupCtrl implements LiveMakeupCtrlInterface {
        /**
         * The earring arrays are parallel tables of 20 slots: index i in each array describes the
         * same earring, and applyMakeupLayers refills all 20 slots on every call.
         */
        public final Point3F[] pointsFirst;
        public final Point3F[] pointsSecond;
        public final int[] earringIds;
        public final int[] earringSides;
        public final int[] earringTypes;
        public final float[] earringScales;
        /**
         * Each slot holds 50 object entries. After applyMakeupLayers, entries past the supplied
         * list length are fresh default instances, never null or left over from an earlier call.
         */
        public final EarringObjectSettings[][] earringObjects;
        public final EarringChainSettings[][] earringChains;
        public final EarringJointSettings[][] earringJoints;
        public final float[] earringParamA;
        public final float[] earringParamB;
        public final EarringConvexColliders[][] earringColliders;
        /**
         * Sixteen floats per slot, with slot i starting at i << 4. The 20 slots therefore fill
         * exactly 320 entries; for example, slot 3 occupies entries 48 to 63.
         */
        public final float[] earringMatrix;

        /**
         * Native handle passed, together with its swigCPtr, to every UIMakeupJNI call made here.
         */
        public final BaseVenus venus;
        public final boolean modelsLoaded;
        /**
         * Read once from native code in the constructor; every per-face array is sized by it, so
         * face indices must stay below it.
         */
        public final int maxFaceCount;
        /**
         * One reshape parameter object per face; each one is also added to parameterSet.
         */
        public final LiveParameters.Reshape[] reshapeParams;
        public final LiveSettingCtrl liveSettingCtrl = new LiveSettingCtrl();
        /**
         * Created with (true, false) and used as the post filter of the live filter chain; it is
         * also shared with liveData and backgroundHelper.
         */
        public final GPUImageBackgroundFilter backgroundFilter;
        /**
         * Created with (false, false) and placed first among the pre filters by the frame
         * processing thread.
         */
        public final GPUImageBackgroundFilter foregroundFilter;
        /**
         * Main live filter, sized to the largest side of the image. Its smoothEnabled flag feeds
         * the intensities that setBeautyModeEnabled sends to native code.
         */
        public final CLMakeupLiveFilter filter;
        /**
         * Placed after the foreground filter in the pre-filter chain when it is non-null; the
         * constructor here always creates it.
         */
        public final NecklaceFilter necklaceFilter;
        // Per-frame state the frame processing task (GlCallable) reads and fills: the face
        // alignment data, per-face foundation/concealer switches and foundation intensities, and
        // whether a detected face is required before effects are applied.
        public final AlignDataHolder alignData = new AlignDataHolder();
        /**
         * The per-face arrays below hold one entry for each face index from 0 to maxFaceCount - 1.
         */
        public final boolean[] foundationEnabled;
        public final int[] foundationIntensities;
        public final boolean[] concealerEnabled;
        public volatile boolean requireFace;
        public final FaceShapeState faceShapeState;
        public final EyeContactState eyeCtrl = new EyeContactState(), eyeState = new EyeContactState();
        /**
         * Defaults to a no-op lambda, so readers can invoke it without a null check.
         */
        public volatile FrameAppliedListener frameListener = () -> {};

        /**
         * Optional accessory camera provider passed through from create; may be null.
         */
        @Nullable
        public final AccessoryCamWrapper accessoryCam;

        public final MakeupLiveData liveData;
        /**
         * Tracked face chosen by setFace. It starts at -1, and setBeautyModeEnabled only sends the
         * V2 smoothing status when this matches the face index it is given.
         */
        public volatile int faceTrackingIndex;
        /**
         * Chooses the smoothing path: false uses the plain smooth filter for the whole frame, true
         * uses the V2 filter for the tracked face; enableSkinSmoothFaceOnly sets it.
         */
        public volatile boolean faceOnlySmooth;
        /**
         * Set by enableLiplinerOnTop and reported back by isLiveRunning.
         */
        public volatile boolean liplinerOnTop;

        /**
         * Immutable set of the eyebrow parameters plus each face's reshape parameters, built once
         * in the constructor.
         */
        public final ImmutableSet<LiveParameters> parameterSet;
        public final StickerLiveController stickerController;
        public final BackgroundHelper backgroundHelper;
        @Nullable
        public MakeupTaskRunnable makeupTask;

        public final LiveParameters.Eyebrow eyebrowParams;
        /**
         * Filled with empty Rect objects in the constructor, so its entries are never null.
         */
        public final Rect[] faceRects;
        public final boolean[] faceActive;
        public final boolean[] faceChanged;

        public final int[] faceIndices;

        /**
         * Intensity read by setBeautyModeEnabled; the PhotoMakeup constructor sets it to 0 before
         * the first status update.
         */
        public volatile int skinSmoothIntensity;

        public final boolean[] faceFlags;

        public final boolean[] faceValidFlags;

        /**
         * One entry per face; applyLipShape only replaces entries whose index is in range.
         */
        public final LipShapeParameters[] lipShapeParams;

        /**
         * Serves both as the flag resetMakeup waits on and as the monitor it waits with.
         */
        public final AtomicBoolean ready;

        /**
         * Number of earring slots filled from caller data by the last applyMakeupLayers call,
         * between 0 and 20.
         */
        public int earringFaceCount;

        /**
         * Set by the PhotoMakeup constructor to the aligned frame size; getFaceShapeMode returns
         * the width and getLipShapeMode returns the height.
         */
        public volatile int previewWidth;
        public volatile int previewHeight;

        /**
         * Returns at once when ready is true; otherwise it blocks on ready's monitor until the
         * flag becomes true. Interrupts and other throwables from wait are swallowed and the flag
         * is checked again, so only the flag ends the wait. Whoever sets ready must also notify on
         * the same object, or the waiter stays blocked.
         */
        @Override
        public void resetMakeup() {
            if (ready.get()) {
                return;
            }
            synchronized (ready) {
                while (!ready.get()) {
                    try {
                        ready.wait();
                    } catch (Throwable ignore) {
                    }
                }
            }
        }

        /**
         * Always reports no detected face for this photo controller.
         */
        @Override
        public boolean isFaceDetected() {
            return false;
        }

        @NonNull
        @Override
        public BaseVenus getBaseVenus() {
            return venus;
        }

        @NonNull
        @Override
        public LiveSettingCtrl getLiveSettingCtrl() {
            return liveSettingCtrl;
        }

        @NonNull
        @Override
        public CLMakeupLiveFilter getFilter() {
            return filter;
        }

        @Nullable
        @Override
        public NecklaceFilter getNecklaceFilter() {
            return necklaceFilter;
        }

        /**
         * Photo processing carries no fun sticker template, so the shared EMPTY constant is
         * returned.
         */
        @NonNull
        @Override
        public FunStickerTemplate getFunStickerTemplate() {
            return FunStickerTemplate.EMPTY;
        }

        @Nullable
        @Override
        public AccessoryCamWrapper getAccessoryCam() {
            return accessoryCam;
        }

        /**
         * Construction order matters: maxFaceCount must be read first because every per-face array
         * depends on it. The filters must exist before liveData, stickerController and
         * backgroundHelper, which receive them. The native face limit is pushed once here.
         */
        public LiveMakeupCtrl(BaseVenus venus, boolean modelsLoaded, final boolean skinSmoothV2Enable, int largestSideLength, @Nullable AccessoryCamWrapper createParams) {

            // Native maximum; the count actually sent to native detection is clamped just below.
            this.maxFaceCount = UIMakeupJNI.CUIMakeupLive_GetMaxDetectedFaceCount();

            ready = new AtomicBoolean(false);
            faceFlags = new boolean[maxFaceCount];
            faceValidFlags = new boolean[maxFaceCount];
            foundationEnabled = new boolean[maxFaceCount];
            foundationIntensities = new int[maxFaceCount];
            concealerEnabled = new boolean[maxFaceCount];
            faceShapeState = new FaceShapeState(maxFaceCount);
            eyebrowParams = new LiveParameters.Eyebrow(liveSettingCtrl);
            // Twenty earring slots; applyMakeupLayers caps its input at the same number.
            pointsFirst = new Point3F[20];
            pointsSecond = new Point3F[20];
            earringIds = new int[20];
            earringSides = new int[20];
            earringTypes = new int[20];
            earringScales = new float[20];
            earringObjects = new EarringObjectSettings[20][50];
            earringChains = new EarringChainSettings[20][50];
            earringJoints = new EarringJointSettings[20][50];
            earringParamA = new float[20];
            earringParamB = new float[20];
            earringColliders = new EarringConvexColliders[20][50];
            // 20 slots times 16 matrix floats.
            earringMatrix = new float[320];

            this.lipShapeParams = new LipShapeParameters[maxFaceCount];

            // -1 selects no tracked face until setFace supplies a tracking index.
            this.faceTrackingIndex = -1;
            this.faceOnlySmooth = false;
            this.liplinerOnTop = false;

            this.venus = venus;
            // Face counts outside [0, 4) fall back to a single face.
            int faceDetectionCount;
            if (maxFaceCount >= 0 && maxFaceCount < 4) {
                faceDetectionCount = maxFaceCount;
            } else {
                faceDetectionCount = 1;
            }
            // For example, a native maximum of 5 would be sent as 1, while 3 is sent unchanged.
            UIMakeupJNI.CUIMakeupLive_SetMaxDetectedFaceNumber(venus.swigCPtr, venus, faceDetectionCount);

            this.modelsLoaded = modelsLoaded;

            backgroundFilter = new GPUImageBackgroundFilter(true, false);
            foregroundFilter = new GPUImageBackgroundFilter(false, false);

            // largestSideLength is the larger of the bitmap's width and height; the V2 smooth flag
            // is copied onto the filter right after creation.
            filter = GPUImageFilterBuilder.createLiveFilter(3, largestSideLength);
            filter.smoothEnabled = skinSmoothV2Enable;
            necklaceFilter = new NecklaceFilter(largestSideLength);
            accessoryCam = createParams;

            // liveData shares the same live filter and background filter instances rather than
            // owning copies.
            liveData = new MakeupLiveData(venus, filter, backgroundFilter);

            this.faceRects = new Rect[this.maxFaceCount];
            for (int i = 0; i < this.maxFaceCount; i++) {
                this.faceRects[i] = new Rect();
            }

            // Eyebrow parameters are added first, then one reshape entry per face inside the loop
            // that also creates default lip shape parameters.
            ImmutableSet.Builder<LiveParameters> parameterSetBuilder = new ImmutableSet.Builder<>();

            parameterSetBuilder.add(eyebrowParams);
            this.reshapeParams = new LiveParameters.Reshape[maxFaceCount];
            for (int i = 0; i < maxFaceCount; i++) {
                this.reshapeParams[i] = new LiveParameters.Reshape(liveSettingCtrl);
                this.lipShapeParams[i] = new LipShapeParameters();
                parameterSetBuilder.add(reshapeParams[i]);
            }
            this.parameterSet = parameterSetBuilder.build();

            faceActive = new boolean[maxFaceCount];
            faceIndices = new int[maxFaceCount];
            faceChanged = new boolean[maxFaceCount];

            // Each helper receives its own new Object and the application context obtained from
            // PfCommons.
            stickerController = new StickerLiveController(PfCommons.getApplicationContext(), venus, filter, new Object());
            backgroundHelper = new BackgroundHelper(PfCommons.getApplicationContext(), venus, backgroundFilter, foregroundFilter, true, new Object());
        }

        /**
         * Returns the lipliner-on-top flag that enableLiplinerOnTop stores.
         */
        @Override
        public boolean isLiveRunning() {
            return this.liplinerOnTop;
        }

        /**
         * A null payload is still passed to updatePayload; frames are only uploaded when a payload
         * is present.
         */
        @Override
        public void applyBackground(@Nullable BackgroundPayload payload) {
            this.backgroundHelper.updatePayload(payload);
            if (payload != null) {
                backgroundHelper.uploadFrames();
            }
        }

        /**
         * Copies caller lists into the fixed earring tables while the write lock is held, so frame
         * processing never sees a half-written table. earringObjects decides how many slots are
         * filled. Every other outer list must have at least that many entries, each inner list at
         * most 50, and each matrix list at least 16, or indexing throws. For example, with 3
         * earrings, slots 0 to 2 get caller data and slots 3 to 19 are reset.
         */
        @Override
        public void applyMakeupLayers(ArrayList<Point3F> pointsFirst, ArrayList<Point3F> pointsSecond, ArrayList<Integer> earringIds, ArrayList<Integer> earringSides, ArrayList<Integer> earringTypes, ArrayList<Float> earringScales, ArrayList<List<EarringObjectSettings>> earringObjects, ArrayList<List<EarringChainSettings>> earringChains, ArrayList<List<EarringJointSettings>> earringJoints, ArrayList<Float> paramA, ArrayList<Float> paramB, ArrayList<List<EarringConvexColliders>> colliders, ArrayList<ArrayList<Float>> matrics, MakeupTaskRunnable makeupTask) {
            ApplyEffectCtrl.WRITE_LOCK.lock();
            try {
                // Extra earrings are dropped: 25 object lists fill only 20 slots.
                earringFaceCount = Math.min(earringObjects.size(), 20);
                int count  = 0;
                for (List<EarringObjectSettings> obj : earringObjects) {
                    if (count >= earringFaceCount) {
                        break;
                    }
                    // Every entry is reset before the copy, so a slot that held 10 objects and now
                    // gets 4 keeps no stale entries in positions 4 to 9.
                    for (int j = 0; j < 50; ++ j ) {
                        this.earringObjects[count][j] = new EarringObjectSettings();
                    }
                    for (int j = 0; j < obj.size(); ++ j ) {
                        this.earringObjects[count][j] = obj.get(j);
                    }

                    // The remaining lists are read by slot position, so their order must match
                    // earringObjects.
                    this.pointsFirst[count] = pointsFirst.get(count);
                    this.pointsSecond[count] = pointsSecond.get(count);
                    this.earringIds[count] = earringIds.get(count);
                    this.earringSides[count] = earringSides.get(count);
                    this.earringTypes[count] = earringTypes.get(count);
                    this.earringScales[count] = earringScales.get(count);

                    for (int j = 0; j < 50; ++ j ) {
                        this.earringChains[count][j] = new EarringChainSettings();
                    }
                    List<EarringChainSettings> earChainList = earringChains.get(count);
                    for (int j = 0; j < earChainList.size(); ++ j ){
                        this.earringChains[count][j] = earChainList.get(j);
                    }
                    for (int j = 0 ; j < 50 ; ++ j) {
                        this.earringJoints[count][j] = new EarringJointSettings();
                    }
                    List<EarringJointSettings> jointList = earringJoints.get(count);
                    for (int j = 0 ; j < jointList.size() ; ++j ) {
                        this.earringJoints[count][j] = jointList.get(j);
                    }
                    this.earringParamA[count] = paramA.get(count);
                    this.earringParamB[count] = paramB.get(count);
                    for (int j = 0 ; j < 50 ; ++j) {
                        this.earringColliders[count][j] = new EarringConvexColliders();
                    }

                    List<EarringConvexColliders> box = colliders.get(count);
                    for (int k = 0; k < box.size(); ++ k ) {
                        this.earringColliders[count][k] = box.get(k);
                    }
                    ArrayList<Float> earringMatrics = matrics.get(count);
                    for (int k = 0; k < 16; ++ k) {
                        // Slot 2 writes matrix entries 32 to 47.
                        this.earringMatrix[( count << 4 ) + k ] = earringMatrics.get(k);
                    }
                    count++;
                }
                // Unused slots get neutral values: ids and sides -1, type -2, zero scale and
                // parameters, a zero matrix and fresh default objects.
                while (count < 20) {
                    for (int j = 0; j < 50; ++ j ) {
                        this.earringObjects[count][j] = new EarringObjectSettings();
                    }
                    this.pointsFirst[count] = new Point3F();
                    this.pointsSecond[count] = new Point3F();
                    this.earringIds[count] = -1;
                    this.earringSides[count] = -1;
                    this.earringTypes[count] = -2;
                    this.earringScales[count] = 0.0f;
                    for (int j = 0; j < 50; ++ j ) {
                        this.earringChains[count][j] = new EarringChainSettings();
                    }
                    for (int j = 0 ; j < 50 ; ++ j) {
                        this.earringJoints[count][j] = new EarringJointSettings();
                    }
                    this.earringParamA[count] = 0;
                    this.earringParamB[count] = 0;
                    for (int j = 0 ; j < 50 ; ++j) {
                        this.earringColliders[count][j] = new EarringConvexColliders();
                    }
                    for (int k = 0; k < 16; ++ k) {
                        this.earringMatrix[( count << 4 ) + k ] = 0.0f;
                    }
                    count++;
                }

                // Stored inside the same locked section, so the task and the tables are updated
                // together.
                this.makeupTask = makeupTask;
            } finally {
                // Released in finally, so an indexing exception part-way through does not leave
                // the write lock held.
                ApplyEffectCtrl.WRITE_LOCK.unlock();
            }
        }

        @Override
        public void setSkinSmoothIntensity(int value) {
            this.skinSmoothIntensity = value;
        }

        /**
         * Chooses the smoothing path from faceOnlySmooth, sends native status under the write
         * lock, then toggles the filter features. For example, with faceOnlySmooth false, enable
         * true, intensity 40, smoothEnabled true and faceIndex 0, the V1 status is (true, 40, 40).
         * If the tracked index is also 0, the V2 status is (false, 0, 40, 0); SMOOTH then turns on
         * and SMOOTH_V2 off.
         */
        @Override
        public void setBeautyModeEnabled(int faceIndex, boolean enable) {
            ReentrantReadWriteLock.WriteLock lock = ApplyEffectCtrl.WRITE_LOCK;
            lock.lock();
            try {
                IBeautyFilter2.FilterType targetType;
                if (!faceOnlySmooth) {
                    targetType = IBeautyFilter2.FilterType.ENABLE_SMOOTH;
                } else {
                    targetType = IBeautyFilter2.FilterType.LIVE_SMOOTH;
                }
                // Both branches yield one of the two accepted types, so smoothFilterType always
                // follows faceOnlySmooth.
                if (IBeautyFilter2.FilterType.LIVE_SMOOTH == targetType || IBeautyFilter2.FilterType.ENABLE_SMOOTH == targetType) {
                    filter.smoothFilterType = targetType;
                }
                // The frame-wide V1 status is only sent for face 0.
                if (faceIndex == 0) {
                    UIMakeupJNI.CUIMakeupLive_SetSkinSmoothFilterStatus(venus.swigCPtr, venus, (!faceOnlySmooth && enable),
                            faceOnlySmooth ? 0 : this.skinSmoothIntensity,
                            !faceOnlySmooth && filter.smoothEnabled ? this.skinSmoothIntensity : 0
                    );
                }
                // With the tracked index still -1, no non-negative face index matches, so no V2
                // status is sent until setFace runs.
                if (faceTrackingIndex == faceIndex) {
                    UIMakeupJNI.CUIMakeupLive_SetSkinSmoothV2FilterStatus(venus.swigCPtr, venus, faceOnlySmooth && enable,
                            faceOnlySmooth ? this.skinSmoothIntensity : 0,
                            filter.smoothEnabled ? this.skinSmoothIntensity : 0,
                            faceIndex);
                }
            } finally {
                lock.unlock();
            }

            // These toggles run after the lock is released. At most one of SMOOTH and SMOOTH_V2 is
            // on, and both are off when enable is false.
            filter.enableFeature(CLMakeupLiveFilter.MakeupLiveFeatures.SMOOTH, !faceOnlySmooth && (enable));
            filter.enableFeature(CLMakeupLiveFilter.MakeupLiveFeatures.SMOOTH_V2, faceOnlySmooth && enable);
        }

        @Override
        public int getSkinSmoothIntensity() {
            return this.skinSmoothIntensity;
        }

        /**
         * An index at or beyond the array length is ignored without error.
         */
        @Override
        public void applyLipShape(@NonNull LipShapeParameters params, int index) {
            if (this.lipShapeParams.length > index) {
                this.lipShapeParams[index] = params;
            }
        }

        /**
         * Returns previewHeight, which the PhotoMakeup constructor sets to the aligned frame
         * height.
         */
        @Override
        public int getLipShapeMode() {
            return this.previewHeight;
        }

        /**
         * Returns previewWidth, which the PhotoMakeup constructor sets to the aligned frame width.
         */
        @Override
        public int getFaceShapeMode() {
            return this.previewWidth;
        }
    }

    /**
     * Thread that owns the offscreen GL context. run creates a PixelBuffer sized to the pending
     * frame, attaches the renderer, then serves posted work through a Looper until that Looper
     * quits. GL resources are released on this same thread when run ends.
     */
    public static final class PhotoMakeupFrameProcessingThread extends Thread {
        /**
         * Constant 0 assigned in a static initializer.
         */
        public static final int INITIAL_STATE;

        static {
            INITIAL_STATE = 0;
        }

        public final LiveMakeupCtrl liveCtrl;
        /**
         * Set once by the PhotoMakeup constructor via compareAndSet before start; run reads it to
         * size the pixel buffer, so it must be set before the thread starts.
         */
        public final AtomicReference<FrameProcessingThread.Frame> pendingFrame = new AtomicReference<>();
        public final GPUImageRenderer renderer;
        /**
         * Non-null only while the GL context created by run is alive; cleared in run's finally
         * block.
         */
        public volatile PixelBuffer pixelBuffer;
        /**
         * Built by the PhotoMakeup constructor from the published looper. It is null before that,
         * which is why submitConfiguration and runOnGLThread check it.
         */
        public volatile Handler handler;

        /**
         * looper and failure are written and read under this thread object's monitor, and
         * notifyAll wakes the constructor waiting for either.
         */
        public Looper looper;
        public Throwable failure;
        /**
         * Original bitmap size, while the frame and pixel buffer use the aligned size: a 1001x751
         * bitmap gives frameWidth 1001 but a 1000x750 frame.
         */
        public volatile int frameWidth;
        public volatile int frameHeight;

        /**
         * Chains the foreground filter, plus the necklace filter when present, before the live
         * filter and the background filter after it, then wraps the chain in a renderer.
         */
        public PhotoMakeupFrameProcessingThread(LiveMakeupCtrl liveCtrl) {
            super("PhotoMakeupFrameProcessingThread");
            this.liveCtrl = liveCtrl;
            ImmutableList preprocessFilters;
            final GPUImageBackgroundFilter advancedBackground = liveCtrl.foregroundFilter;
            if (liveCtrl.necklaceFilter == null) {
                preprocessFilters = ImmutableList.of(advancedBackground);
            } else {
                preprocessFilters = ImmutableList.of(advancedBackground, liveCtrl.necklaceFilter);
            }
            CLMakeupLiveFilter filter = liveCtrl.filter;
            filter.setPreFilters(preprocessFilters);
            filter.setPostFilters(Collections.singletonList(liveCtrl.backgroundFilter));
            this.renderer = new GPUImageRenderer(filter, false);
        }

        /**
         * glGetError returns one queued error per call until GL_NO_ERROR, so the loop drains the
         * queue. An out-of-memory error is raised at once as OutOfMemoryError; other errors are
         * only logged. It must run on the thread that holds the GL context.
         */
        public static void checkGlError(String tag) {
            for (int glError = GLES20.glGetError(); glError != GLES20.GL_NO_ERROR; glError = GLES20.glGetError()) {
                if (glError == GLES10.GL_OUT_OF_MEMORY) {
                    throw new OutOfMemoryError("[GL error][OOM] " + tag);
                }
                Log.d(TAG, "[GL error] " + tag + " error=0x" + Integer.toHexString(glError) + " " + getGlErrorName(glError));
            }
        }

        /**
         * Returns null for codes not listed, so such errors log the hex value followed by "null".
         */
        private static String getGlErrorName(int error) {
            switch (error) {
                case GLES20.GL_NO_ERROR:
                    return "GL_NO_ERROR";
                case GLES20.GL_INVALID_ENUM:
                    return "GL_INVALID_ENUM";
                case GLES20.GL_INVALID_VALUE:
                    return "GL_INVALID_VALUE";
                case GLES20.GL_INVALID_OPERATION:
                    return "GL_INVALID_OPERATION";
                case GLES20.GL_INVALID_FRAMEBUFFER_OPERATION:
                    return "GL_INVALID_FRAMEBUFFER_OPERATION";
                case GLES10.GL_OUT_OF_MEMORY:
                    return "GL_OUT_OF_MEMORY";
                case GLES10.GL_STACK_UNDERFLOW:
                    return "GL_STACK_UNDERFLOW";
                case GLES10.GL_STACK_OVERFLOW:
                    return "GL_STACK_OVERFLOW";
            }
            return null;
        }

        /**
         * Wraps the configuration in a GlCallable and posts it to the GL thread. If the handler is
         * not yet built or post returns false because the looper quit, an immediately failed
         * future carrying SkipCallbackException is returned instead.
         */
        @SuppressWarnings("UnusedReturnValue")
        public ListenableFuture submitConfiguration(final @NonNull ApplyEffectCtrl.Configuration configuration) {
            GlCallable wrappedCallable = new GlCallable(9, this, configuration);
            final ListenableFutureTask futureTask = ListenableFutureTask.create(wrappedCallable);
            if (handler == null || !handler.post(futureTask)) {
                return Futures.immediateFailedFuture(new SkipCallbackException("Frame processing handler thread already quit."));
            }
            return futureTask;
        }

        /**
         * When the handler is not yet created, the runnable is dropped and only a debug line is
         * logged.
         */
        public void runOnGLThread(Runnable r) {
            if (handler != null) {
                handler.post(r);
            } else {
                Log.d(TAG, "[runOnGLThread] handler is null");
            }
        }

        /**
         * Setup order matters: the pixel buffer, then the renderer with its surface callbacks,
         * then an error check, and only then is the looper published. Any throwable during setup
         * is stored in failure and notified, so the waiting constructor stops waiting and rethrows
         * it.
         */
        @Override
        public void run() {
            try {
                FrameProcessingThread.Frame frame = pendingFrame.get();
                PixelBuffer.EGLConfigChooserBuilder chooserBuilder = new PixelBuffer.EGLConfigChooserBuilder();
                // Requests a 16-bit depth buffer and 8-bit red, green and blue with no alpha
                // channel.
                chooserBuilder.depthSize = 16;
                chooserBuilder.redSize = 8;
                chooserBuilder.greenSize = 8;
                chooserBuilder.blueSize = 8;
                chooserBuilder.alphaSize = 0;
                final PixelBuffer.EGLConfigChooser configChooser = chooserBuilder.build();
                try {
                    // The buffer uses the aligned frame size, not frameWidth and frameHeight.
                    pixelBuffer = new PixelBuffer(frame.width, frame.height, EGL10.EGL_NO_CONTEXT, configChooser, true);
                } catch (Throwable t) {
                    Log.d(TAG, "Create pixel buffer failed. Maybe the image size is too large?");
                    throw t;
                }
                PixelBuffer buffer = pixelBuffer;
                buffer.renderer = renderer;
                // The surface callbacks only run when this thread owns the pixel buffer.
                if (Thread.currentThread().getName().equals(buffer.threadName)) {
                    GLSurfaceView.Renderer surfaceRenderer = buffer.renderer;
                    EGLConfig eglConfig = buffer.eglConfig;
                    GL10 gl = buffer.gl;
                    surfaceRenderer.onSurfaceCreated(gl, eglConfig);
                    buffer.renderer.onSurfaceChanged(gl, buffer.width, buffer.height);
                }
                // An out-of-memory GL error here throws, lands in the catch below and is published
                // as failure.
                checkGlError("[run] setRenderer");

                // The looper is published only after GL setup, so anything posted through the
                // handler runs with the renderer ready.
                Looper.prepare();
                synchronized (this) {
                    looper = Looper.myLooper();
                    notifyAll();
                }
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
                // Blocks until the looper quits; the finally block then frees GL resources on this
                // thread.
                Looper.loop();
            } catch (Throwable t) {
                Log.e(TAG, "[run] failed", t);
                synchronized (this) {
                    failure = t;
                    notifyAll();
                }
            } finally {
                // Cleanup runs only if the pixel buffer was created. The renderer's filter,
                // buffers and resources are freed before the buffer that owns the GL context is
                // destroyed.
                if (pixelBuffer != null) {
                    renderer.destroyFilter();
                    GPUImageRenderer.releaseBuffer(renderer.inputBuffer);
                    GPUImageRenderer.releaseBuffer(renderer.outputBuffer);
                    renderer.releaseResources();
                    pixelBuffer.destroy();
                    pixelBuffer = null;
                }
            }
        }
    }

    private static final String TAG = "PhotoMakeup";

    /**
     * Creates an instance for processing given image(s).
     *
     * @param image    the bitmap for processing
     * @param callback asynchronous callback
     */
    public static void create(@NonNull Bitmap image, @NonNull CreateCallback callback) {
        create(image, false, null, callback);
    }

    /**
     * Same as the full overload without an accessory cam.
     */
    public static void create(@NonNull Bitmap image, boolean skinSmoothEnabled, @NonNull CreateCallback callback) {
        create(image, skinSmoothEnabled, null, callback);
    }

    /**
     * Creates an instance for processing given image(s).
     *
     * @param image               the bitmap for processing
     * @param skinSmoothEnabled   whether the live filter's skin-smooth is enabled
     * @param accessoryCamWrapper external accessory cam provider
     * @param callback            asynchronous callback
     */
    public static void create(@NonNull Bitmap image, boolean skinSmoothEnabled, @Nullable AccessoryCamWrapper accessoryCamWrapper, @NonNull CreateCallback callback) {
        Threads.assertMainThread();
        if (!PerfectLib.isInitialized()) {
            throw new IllegalStateException("PerfectLib.init() must be called first.");
        }
        Objects.requireNonNull(image, "image can't be null");
        Objects.requireNonNull(callback, "createCallback can't be null");

        // The callback is reached only through this proxy.
        final CreateCallback createCallback = (CreateCallback) Proxies.newProxy(CreateCallback.class, callback);
        final SkuInfoLoadCallable params = new SkuInfoLoadCallable(image, skinSmoothEnabled, accessoryCamWrapper, 2);
        new io.reactivex.internal.operators.single.SingleFromCallable<>(params)
                .doOnSuccess(new LogAndEventConsumer(23))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ConsumerSingleObserver<>(new PhotoMakeupCreateConsumer(createCallback, 0), new PhotoMakeupCreateConsumer(createCallback, 1)));
    }

    /**
     * Thread that owns the GL context; it is started by the constructor.
     */
    public final PhotoMakeupFrameProcessingThread frameThread;
    public final ApplyEffectCtrl applyEffectCtrl;
    public final LiveMakeupCtrl liveMakeupCtrl;
    /**
     * Synchronized list of faces; setFace only accepts a FaceData that this list contains.
     */
    public final List<FaceData> faces = Collections.synchronizedList(new ArrayList<>());
    public final Bitmap workingBitmap;
    public final Set<Functionality> availableFunctionalities;
    public final boolean modelsLoaded;
    /**
     * Non-null once release has installed its task; checkNotReleased treats that as released.
     */
    public final AtomicReference<Single<Void>> releaseTask = new AtomicReference<>();
    /**
     * Collects the observers from detectFace and the index, smoothing and lipliner operations.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * NV21 frame of the working bitmap, installed once as the frame thread's pending frame.
     */
    public final FrameProcessingThread.Frame initialFrame;
    /** Index of the split (effect set) currently applied; set when the index is switched. */
    public volatile int currentIndex;

    public final BaseVenus venus;
    /**
     * Face index passed to setBeautyModeEnabled, and used as the column index when 4-split view is
     * on; it defaults to 0.
     */
    public volatile int faceIndex;
    /**
     * Starts as the NOP listener, so index switch requests work before a real listener is set.
     */
    public volatile On4SplitScreenIndexSwitchListener indexSwitchListener = On4SplitScreenIndexSwitchListener.NOP;
    public volatile boolean split4ScreenEnabled;
    /**
     * Bound once by setFace; later setFace calls are refused while it is non-null.
     */
    public volatile FaceData face;
    public volatile boolean released;
    public boolean pendingFlag;
    // Set while detectFace runs, and once a face has been found; DetectFaceConsumer updates both.
    public volatile boolean detecting;
    public volatile boolean faceDetected;


    /**
     * Fails fast without any of the seven listed functionalities or without the face tracking
     * module. Native libraries are loaded before BaseVenus is created, then the models and
     * controllers are built, and the GL thread is started with the image frame. Every throwable is
     * rethrown through sneakyThrow, so checked exceptions escape undeclared.
     */
    public PhotoMakeup(@NonNull Bitmap image, boolean skinSmoothEnabled, @Nullable AccessoryCamWrapper accessoryCamWrapper) {
        try {
            ApplyEffectParams params = new ApplyEffectParams();
            Set<Functionality> funcs = PerfectLib.functionalities;
            if (!funcs.contains(Functionality.MAKEUP) &&
                    !funcs.contains(Functionality.HAIR_COLOR) &&
                    !funcs.contains(Functionality.RESHAPE) &&
                    !funcs.contains(Functionality.EYEWEAR) &&
                    !funcs.contains(Functionality.EYEWEAR_3D) &&
                    !funcs.contains(Functionality.EARRINGS) &&
                    !funcs.contains(Functionality.BACKGROUND)) {
                throw new UnsupportedOperationException("Doesn't have a valid license.");
            }
            if (!ModuleConfig.SUPPORT_FACE_TRACKING) {
                throw new ModuleLoadFailedException("Module 'PerfectLibFaceTracking' is missing.");
            }

            // params starts from the library defaults and is then handed to loadModels and
            // ApplyEffectCtrl.
            params.copyFrom(PerfectLib.defaultEffectParams);
            Context applicationContext = PfCommons.getApplicationContext();
            // Loaded in the order PFMNN, venus_tracking, venus, all before the BaseVenus
            // constructor runs.
            ReLinker.loadLibrary(applicationContext, "PFMNN");
            ReLinker.loadLibrary(applicationContext, "venus_tracking");
            ReLinker.loadLibrary(applicationContext, "venus");
            venus = new BaseVenus();

            // loadModels reports through this flag whether models were loaded, and returns the
            // functionalities it makes available.
            AtomicBoolean modelsLoadFlag = new AtomicBoolean();
            ImmutableSet<Functionality> functioanlities = MakeupCam.loadModels(
                    funcs,
                    venus,
                    params,
                    false,
                    accessoryCamWrapper,
                    modelsLoadFlag
            );
            // A false result from switching native tracking mode on becomes an
            // IllegalStateException.
            Preconditions.checkState(
                    UIMakeupJNI.CUIMakeupLive_SetTrackingMode(venus.swigCPtr, venus, true)
            );
            Pair<Boolean, Set<Functionality>> loadResult = Pair.create(modelsLoadFlag.get(), functioanlities);
            modelsLoaded = loadResult.first;
            availableFunctionalities = loadResult.second;

            // For a 3000x2000 bitmap this is 3000.
            int largestSideLength = Math.max(image.getWidth(), image.getHeight());
            liveMakeupCtrl = new LiveMakeupCtrl(venus, modelsLoaded, skinSmoothEnabled, largestSideLength, accessoryCamWrapper);
            // The intensity is zeroed, then the first smoothing status is sent for faceIndex,
            // which is still 0.
            liveMakeupCtrl.skinSmoothIntensity = 0;
            liveMakeupCtrl.setBeautyModeEnabled(faceIndex, true);
            applyEffectCtrl = new ApplyEffectCtrl(liveMakeupCtrl, liveMakeupCtrl.maxFaceCount, ApplyEffectCtrl.DEFAULT_SETTINGS, params);
            // Built here, but started only once the pending frame is installed below.
            frameThread = new PhotoMakeupFrameProcessingThread(liveMakeupCtrl);


            Log.println(3, TAG, "[<init>] maxTextureSize=" + GLInfo.maxTextureSize +
                    ", bitmap=" + image.getWidth() + 'x' + image.getHeight()
            );
            // Align the width to a multiple of 4 and the height to a multiple of 2.
            int alignedWidth = image.getWidth() & ~3;
            int alignedHeight = image.getHeight() & ~1;
            // For example, 1001 & ~3 = 1000 and 751 & ~1 = 750, so a 1001x751 bitmap is scaled to
            // 1000x750. A 1000x750 bitmap is instead copied unscaled as mutable ARGB_8888.
            workingBitmap = image.getWidth() == alignedWidth && image.getHeight() == alignedHeight
                    ? image.copy(Bitmap.Config.ARGB_8888, true)
                    : Bitmap.createScaledBitmap(image, alignedWidth, alignedHeight, true);
            // The original, unaligned size, later stored as frameWidth and frameHeight.
            int width = image.getWidth();
            int height = image.getHeight();
            byte[] data = CameraUtils$PictureTaken.toNv21(workingBitmap);
            FrameProcessingThread.Frame frame = new FrameProcessingThread.Frame();
            frame.data = data;
            frame.width = workingBitmap.getWidth();
            frame.height = workingBitmap.getHeight();
            frame.listener = null;
            // No timestamp and no listener for a still image.
            frame.timestamp = -1;
            initialFrame = frame;

            // Rethrows a failure already recorded by the thread before trying to start it.
            synchronized (frameThread) {
                if (frameThread.failure != null) {
                    throw frameThread.failure;
                }
            }
            Looper looper = null;
            // Installs the frame only if none is pending. If a frame is already there the loop
            // exits and throws; it only repeats when compareAndSet failed and the field reads null
            // again.
            do {
                if (frameThread.pendingFrame.compareAndSet(null, initialFrame)) {
                    frameThread.frameWidth = width;
                    frameThread.frameHeight = height;
                    // The renderer receives its rotation and YUV input before the thread starts,
                    // so the surface callbacks in run already see the input.
                    frameThread.renderer.setRotation(Rotation.NORMAL, false, false);
                    GPUImageRenderer.YUVBuffer.Builder bufferBuilder = new GPUImageRenderer.YUVBuffer.Builder();
                    bufferBuilder.data = initialFrame.data;
                    bufferBuilder.width = initialFrame.width;
                    bufferBuilder.height = initialFrame.height;
                    bufferBuilder.timestamp = initialFrame.timestamp;
                    frameThread.renderer.setYuvBuffer(new GPUImageRenderer.YUVBuffer(bufferBuilder), null);
                    frameThread.start();
                    // If the thread has already finished, its recorded failure is rethrown.
                    if (!frameThread.isAlive()) {
                        if (frameThread.failure != null) {
                            throw frameThread.failure;
                        }
                    } else {
                        synchronized (frameThread) {
                            // Waits until the looper is published, a failure is recorded, or the
                            // thread dies; exceptions thrown by wait are ignored and the condition
                            // is rechecked.
                            while (frameThread.isAlive() && frameThread.looper == null && frameThread.failure == null) {
                                try {
                                    frameThread.wait();
                                } catch (Exception ignore) {
                                }
                            }
                            if (frameThread.looper != null) {
                                looper = frameThread.looper;
                            } else if (frameThread.failure != null) {
                                throw frameThread.failure;
                            }
                        }
                    }
                    // The handler binds to the GL thread's looper; the first task posted to it is
                    // a DeferredActionTask.
                    frameThread.handler = new Handler(looper);
                    frameThread.handler.post(new DeferredActionTask(frameThread, 3));
                    // Preview size is the aligned frame size, for example 1000x750 for a 1001x751
                    // bitmap.
                    liveMakeupCtrl.previewWidth = initialFrame.width;
                    liveMakeupCtrl.previewHeight = initialFrame.height;
                    return;
                }
            } while (frameThread.pendingFrame.get() == null);
            throw new IllegalStateException("Can not set image frame twice.");
        } catch (Throwable caught) {
            throw sneakyThrow(caught);
        }
    }


    /**
     * Detects all faces for processing.
     *
     * @param callback asynchronous callback
     */
    public void detectFace(@NonNull DetectFaceCallback callback) {
        Threads.assertMainThread();
        checkNotReleased();
        Objects.requireNonNull(callback, "callback can't be null");
        Log.println(3, TAG, "[detectFace] start");

        final DetectFaceCallback detectFaceCallback = (DetectFaceCallback) Proxies.newProxy(DetectFaceCallback.class, callback);
        final PhotoMakeupTask2 callable = new PhotoMakeupTask2(this, 1);
        // observeOn affects only downstream steps, so the callable runs on the subscribing thread,
        // the main thread here, and the flat map runs on an io thread.
        final Single detectSingle = new io.reactivex.internal.operators.single.SingleFromCallable<>(callable)
                .observeOn(Schedulers.io());
        final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                new DetectFaceConsumer(this, detectFaceCallback, 0),
                new DetectFaceConsumer(this, detectFaceCallback, 1)
        );
        new io.reactivex.internal.operators.single.SingleFlatMap<>(detectSingle, new CaseDispatcher(this, 18))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * Gets all functionalities which be visible to user by current license.
     *
     * @return available functionalities
     */
    @NonNull
    public Set<Functionality> getAvailableFunctionalities() {
        return availableFunctionalities;
    }

    /**
     * Releases internal assets. The instance become invalid once released.
     * Should be called when processing tasks were finished.
     *
     * @param releaseCallback to notify once released
     */
    public void release(@NonNull ReleaseCallback releaseCallback) {
        Threads.assertMainThread();
        Objects.requireNonNull(releaseCallback, "releaseCallback can't be null");
        Log.println(3, TAG, "release");

        final ReleaseCallback releaseCallback2 = (ReleaseCallback) Proxies.newProxy(ReleaseCallback.class, releaseCallback);
        String message;
        Threads.assertMainThread();
        // Once a task is installed, checkNotReleased makes the other operations throw.
        if (releaseTask.get() == null) {
            Single task = new io.reactivex.internal.operators.single.SingleCache<>(
                    new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(
                            new io.reactivex.internal.operators.single.SingleFromCallable<>(new PhotoMakeupTask2(this, 0)).subscribeOn(Schedulers.io()),
                            new RxFunctionAdapter(15),
                            null
                    ));

            boolean installed = false;
            do {
                // If a concurrent call installed its task first, this call's task is discarded and
                // the installed one is used.
                if (releaseTask.compareAndSet(null, task)) {
                    installed = true;
                    break;
                }
            } while (releaseTask.get() == null);
            message = installed ? "Ready to release instance." : "Already has release task";
        } else {
            message = "Listen to existed release task.";
        }
        Log.println(3, TAG, message);

        // Each call subscribes to the installed task, observes it on the main thread, runs its
        // callback after termination, and logs through the two LogAndEventConsumer instances.
        new io.reactivex.internal.operators.single.SingleDoAfterTerminate<>(
                releaseTask.get().observeOn(AndroidSchedulers.mainThread()),
                new CallbackDispatchAction(releaseCallback2, 10))
                .subscribe(new ConsumerSingleObserver<>(
                        new LogAndEventConsumer(21),
                        new LogAndEventConsumer(22)
                ));
    }

    /**
     * set for the specific face data
     *
     * @param faceData to bind
     */
    public boolean setFace(@NonNull FaceData faceData) {
        Threads.assertMainThread();
        checkNotReleased();
        Objects.requireNonNull(faceData, "faceData can't be null");
        Log.println(3, TAG, "setFace");
        String msg;
        if (face != null) {
            msg = "Face already set.";
        } else if (!faces.contains(faceData)) {
            msg = "Unknown face data.";
        } else {
            this.face = faceData;
            liveMakeupCtrl.faceTrackingIndex = faceData.trackingIndex;
            Log.println(3, TAG, "Face set.");
            return true;
        }
        Log.d(TAG, msg);

        return false;
    }

    /**
     * Updates the pupil distance.
     *
     * @param pupilDistance distance between two eyes
     */
    public void setPupilDistance(float pupilDistance) {
        Preconditions.checkArgument(!Float.isNaN(pupilDistance), "pupilDistance shouldn't be NaN");
        Preconditions.checkArgument(Float.compare(pupilDistance, 0) >= 0, "pupilDistance shouldn't be less than 0");
        Log.println(3, TAG, "setPupilDistance");
        frameThread.runOnGLThread(new EyewearIntensityRunnable(frameThread, pupilDistance, 0));
    }

    /**
     * Throws once release has installed its task, even before that task finishes.
     */
    public void checkNotReleased() {
        if (releaseTask.get() != null) {
            throw new IllegalStateException("Instance is already released.");
        }
    }

    /**
     * Gets whether 4-split-column-view is enabled or not.
     *
     * @return whether 4-split-column-view is enabled or not
     */
    public boolean isEnable4SplitScreen() {
        return split4ScreenEnabled;
    }

    /**
     * Switches to the given face data index.
     *
     * @param index    face data index
     * @param callback asynchronous callback
     */
    public void currentFaceIndex(int index, @NonNull SwitchFaceIndexCallback callback) {
        Threads.assertMainThread();
        checkNotReleased();
        Objects.requireNonNull(callback, "callback can't be null");
        Log.println(3, TAG, "[switchFaceIndex] start");
        final SwitchFaceIndexCallback switchFaceIndexCallback = (SwitchFaceIndexCallback) Proxies.newProxy(SwitchFaceIndexCallback.class, callback);

        final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                new FaceIndexSwitchConsumer(0, switchFaceIndexCallback),
                new FaceIndexSwitchConsumer(1, switchFaceIndexCallback)
        );
        indexSwitchListener.onIndexSwitched(index)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * @param enabled  whether to enable 4-split-column-view
     * @param callback asynchronous callback
     */
    public void enable4SplitScreen(boolean enabled, @NonNull SwitchFaceIndexCallback callback) {
        Threads.assertMainThread();
        checkNotReleased();
        Objects.requireNonNull(callback, "callback can't be null");
        Log.println(3, TAG, "[enable4SplitScreen] start");


        final SwitchFaceIndexCallback switchFaceIndexCallback = (SwitchFaceIndexCallback) Proxies.newProxy(SwitchFaceIndexCallback.class, callback);
        this.split4ScreenEnabled = enabled;


        final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                new FaceIndexSwitchConsumer(2, switchFaceIndexCallback),
                new FaceIndexSwitchConsumer(3, switchFaceIndexCallback)
        );
        indexSwitchListener.onIndexSwitched(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * The unchecked cast is erased at runtime, so the original throwable is thrown unchanged. The
     * RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }



    /**
     * Listener invoked when the 4-split-column-view index is switched.
     */
    @FunctionalInterface
    @Keep
    @KeepPublicClassMembers
    public interface On4SplitScreenIndexSwitchListener {
        On4SplitScreenIndexSwitchListener NOP = new IndexSwitchFactory(18);

        /**
         * Creates a deferred call applying changes for given index column view.
         *
         * @param index column index
         */
        Single<Bitmap> onIndexSwitched(int index);
    }

    /**
     * Enables/Disables skin-smooth for the face only.
     *
     * @param enabled  enable skin-smooth for the face only
     * @param callback asynchronous callback
     */
    public void enableSkinSmoothFaceOnly(boolean enabled, @NonNull SkinSmoothChangedCallback callback) {
        Threads.assertMainThread();
        checkNotReleased();
        Objects.requireNonNull(callback, "callback can't be null");
        Log.println(3, TAG, "[enableSkinSmoothFaceOnly] start");


        final SkinSmoothChangedCallback switchFaceIndexCallback = (SkinSmoothChangedCallback) Proxies.newProxy(SkinSmoothChangedCallback.class, callback);
        liveMakeupCtrl.faceOnlySmooth = enabled;
        liveMakeupCtrl.setBeautyModeEnabled(faceIndex, true);


        final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                new SkinSmoothConsumer(switchFaceIndexCallback, 0),
                new SkinSmoothConsumer(switchFaceIndexCallback, 1)
        );
        indexSwitchListener.onIndexSwitched(
                isEnable4SplitScreen() ? faceIndex : 0
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * @param enabled  whether to draw the lipliner on top
     * @param callback asynchronous callback
     */
    public void enableLiplinerOnTop(boolean enabled, @NonNull OnLiplinerChangedCallback callback) {
        Threads.assertMainThread();
        checkNotReleased();
        Objects.requireNonNull(callback, "callback can't be null");
        Log.println(3, TAG, "[enableLiplinerOnTop] start");


        this.liveMakeupCtrl.liplinerOnTop = enabled;
        this.liveMakeupCtrl.filter.setLiplinerOnTop(-1, enabled);
        final OnLiplinerChangedCallback liplinerChangedCallback = (OnLiplinerChangedCallback) Proxies.newProxy(OnLiplinerChangedCallback.class, callback);
        final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                new LiplinerCallbackConsumer(liplinerChangedCallback, 0),
                new LiplinerCallbackConsumer(liplinerChangedCallback, 1)
        );
        indexSwitchListener.onIndexSwitched(
                isEnable4SplitScreen() ? faceIndex : 0
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }
}
