/*
 * Holds the working state behind a PhotoMakeup and builds the RxJava pipelines that apply effects,
 * detect faces, and download and then apply SKUs. The constructor takes its collaborators from the
 * PhotoMakeup, seeds per-session records with a half-size copy of the working photo, and installs
 * the index switch listener. The apply pipelines move their results onto a single-threaded apply
 * scheduler and are shaped per session by PhotoMakeupConfigurer. The download pipeline delivers on
 * the main thread and registers its observer with the PhotoMakeup's disposables. Two atomic
 * sequence numbers let a callback check whether its task is still current; if it is not, a
 * SkipCallbackException is thrown.
 */
package com.renvivel.perfectlib;

import io.reactivex.Scheduler;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.util.concurrent.ListenableFutureTask;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

final class PhotoMakeupInternal
{
    public final PhotoMakeup photoMakeup;
    public final PhotoMakeup.LiveMakeupCtrl liveMakeupCtrl;
    public final LiveSettingCtrl liveSettingCtrl;
    public final ApplyEffectCtrl applyEffectCtrl;
    public final PhotoMakeup.PhotoMakeupFrameProcessingThread frameProcessingThread;

    /**
     * Backed by a single-thread executor with a fixed thread name, so work scheduled here runs one
     * task at a time in submission order.
     */
    public final Scheduler downloadScheduler = Schedulers.from(Executors.newSingleThreadExecutor(NamedThreadFactory.forFixedName("PhotoMakeupInternal#downloadTaskExecutor")));
    /**
     * Compared against the caller's captured value in checkDownloadTask.
     */
    public final AtomicInteger downloadTaskSN = new AtomicInteger();

    /**
     * Also single-threaded. applyEffects, applyEffectIds and the download pipeline all move their
     * later steps onto this scheduler, so those steps never overlap one another.
     */
    public final Scheduler applyScheduler = Schedulers.from(Executors.newSingleThreadExecutor(NamedThreadFactory.forFixedName("PhotoMakeupInternal#applyTaskExecutor")));
    /**
     * Counterpart of downloadTaskSN, compared in checkApplyTask.
     */
    public final AtomicInteger applyTaskSN = new AtomicInteger();

    public DownloadTaskCancelable downloadTaskCancelable = DownloadTaskCancelable.NOP_CANCELABLE;

    public static final int ZERO = 0;

    static
    {
        ImmutableSet.of(BeautyMode.LIP_LINER);
    }

    /**
     * Read once from the global configuration at construction. Assigning a different imageSource
     * to PerfectLib.config later does not change this field.
     */
    public final Configuration.ImageSource imageSource = PerfectLib.config.imageSource;
    public final MakeupCamInternal.Logger logger = new MakeupCamInternal.Logger();
    private static final String TAG = "PhotoMakeupInternal";

    // session ID to the effect IDs applied in that session
    public final ConcurrentHashMap<Integer, ApplyEffectIdsInfo> effectIdsInfoMap = new ConcurrentHashMap<>();

    /**
     * photoMakeup.liveMakeupCtrl and workingBitmap must be non-null. Otherwise construction throws
     * at getLiveSettingCtrl or at getWidth.
     */
    public PhotoMakeupInternal(final PhotoMakeup photoMakeup)
    {
        this.photoMakeup = photoMakeup;
        liveMakeupCtrl = this.photoMakeup.liveMakeupCtrl;
        liveSettingCtrl = this.liveMakeupCtrl.getLiveSettingCtrl();
        applyEffectCtrl = this.photoMakeup.applyEffectCtrl;
        frameProcessingThread = this.photoMakeup.frameThread;


        final Bitmap photo = this.photoMakeup.workingBitmap;
        // The matrix halves both axes, so a 1200x900 photo yields a 600x450 copy; the true flag
        // requests filtering while scaling.
        final Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);
        final Bitmap scaledPhoto = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);

        // Sessions 0 to 3 start with empty queues. All four hold the same scaled bitmap object, so
        // a change to that bitmap's pixels shows in every session until a session's bitmap field
        // is replaced.
        effectIdsInfoMap.put(0, new ApplyEffectIdsInfo(new ArrayList<>(), new ArrayList<>(), scaledPhoto));
        effectIdsInfoMap.put(1, new ApplyEffectIdsInfo(new ArrayList<>(), new ArrayList<>(), scaledPhoto));
        effectIdsInfoMap.put(2, new ApplyEffectIdsInfo(new ArrayList<>(), new ArrayList<>(), scaledPhoto));
        effectIdsInfoMap.put(3, new ApplyEffectIdsInfo(new ArrayList<>(), new ArrayList<>(), scaledPhoto));

        // Replaces whatever index switch listener the PhotoMakeup held before.
        this.photoMakeup.indexSwitchListener = new PhotoMakeupFunction2(this, 6);
    }

    //----------------------------
    //below for apply effect
    //----------------------------

    public static class ApplyEffectIdsInfo
    {
        /**
         * Per-session record. Its queues are thread-safe copies of the constructor's lists, so
         * later edits to those lists do not reach them.
         */
        public final ConcurrentLinkedQueue<EffectId> effectIdQueue;
        public final ConcurrentLinkedQueue<EffectId> funStickerIdQueue;

        /**
         * Marked volatile so that a bitmap assigned on one thread is seen by reads on other
         * threads without locking.
         */
        public volatile Bitmap bitmap;

        public ApplyEffectIdsInfo(final ArrayList<EffectId> effectIdQueue,
                                  final ArrayList<EffectId> funStickerIdQueue,
                                  final Bitmap bitmap)
        {
            this.effectIdQueue = new ConcurrentLinkedQueue<>(effectIdQueue);
            this.funStickerIdQueue = new ConcurrentLinkedQueue<>(funStickerIdQueue);
            this.bitmap = bitmap;
        }
    }

    /**
     * Runs the effects through createApplyObservable and maps the list result with
     * RecommendationMapper, with slow motion off. It then continues on applyScheduler and is
     * adapted by PhotoMakeupConfigurer for the given session.
     */
    public final Single applyEffects(final int sessionID, final List<EffectId> effectIdList, final EffectConfig effectConfig)
    {
        final ObservableToListSingle applyObservable = MakeupCamInternal.createApplyObservable(applyEffectCtrl, liveSettingCtrl, ZERO, ZERO, effectIdList, effectConfig);
        final RecommendationMapper mapper = new RecommendationMapper(this, false, 1);
        return new io.reactivex.internal.operators.single.SingleMap<>(applyObservable, mapper)
                .observeOn(applyScheduler)
                .compose(new PhotoMakeupConfigurer(this, sessionID));
    }

    /**
     * Same chain as applyEffects, but built on createApplyObservableAll, which takes the
     * slow-motion flag and the sticker ids as separate arguments.
     */
    public final Single applyEffectIds(final int sessionID, final boolean isSlowMotion, final Iterable<EffectId> effectIds, final Iterable<EffectId> funStickerEffectIds)
    {
        final ArrayList<EffectId> effectIdList = new ArrayList<>();
        final ArrayList<EffectId> funStickerIdList = new ArrayList<>();

        // Keeps FUN_STICKER ids out of effectIdList. createApplyObservableAll receives sticker ids
        // only through funStickerEffectIds.
        for (final EffectId effectId : effectIds)
        {
            if (effectId.type != PerfectEffect.FUN_STICKER)
            {
                effectIdList.add(effectId);
            } else
            {
                funStickerIdList.add(effectId);
            }
        }

        final ObservableToListSingle applyObservable = MakeupCamInternal.createApplyObservableAll(applyEffectCtrl, liveSettingCtrl, isSlowMotion, effectIdList, funStickerEffectIds, ZERO, ZERO);
        final RecommendationMapper mapper = new RecommendationMapper(this, isSlowMotion, 1);
        return new io.reactivex.internal.operators.single.SingleMap<>(applyObservable, mapper)
                .observeOn(applyScheduler)
                .compose(new PhotoMakeupConfigurer(this, sessionID));
    }

    /**
     * Detects the face on the given photo.
     */
    public final Single detectFace(final Bitmap photoBitmap)
    {
        final ImmutableSet skipApplyBeautyModes = ApplyEffectCtrl.SKIP_APPLY_BEAUTY_MODES;
        // Throws a NullPointerException before any work is queued when the PhotoMakeup has no
        // frame thread.
        Objects.requireNonNull(frameProcessingThread);
        final FrameThreadCallback frameCallback = new FrameThreadCallback(frameProcessingThread, 0);
        final boolean faceDetectionOption = PerfectLib.config.faceDetectionOption;
        final ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;

        final io.reactivex.internal.operators.single.SingleDefer photoMakeupFaceTask =
                new io.reactivex.internal.operators.single.SingleDefer<>(
                        new FaceTaskOnSubscribe(skipApplyBeautyModes, liveSettingCtrl, liveMakeupCtrl, faceDetectionOption, frameCallback));

        // the detection itself runs on the frame processing thread
        final ListenableFutureTask detectTask = ListenableFutureTask.create(new DispatchCallable(liveSettingCtrl, 4));
        // Queued at call time, not at subscription, so detection starts even if the returned
        // Single is never subscribed. Only waiting for its result is deferred.
        frameProcessingThread.runOnGLThread(detectTask);
        final FutureTaskSource detectResult = new FutureTaskSource(detectTask, 6);

        // zip waits for both the face task and the detection result, then FaceResultFunction
        // combines them with photoBitmap. An error from either source fails the whole Single.
        return Single.zip(photoMakeupFaceTask,
                new io.reactivex.internal.operators.single.SingleDefer<>(detectResult),
                new FaceResultFunction(6, this, photoBitmap));
    }

    /**
     * Must be called on the main thread, and the PhotoMakeup must not be released. When models are
     * loaded, it requires detectFace and then setFace, checked in that order. When models are not
     * loaded, only the release check applies.
     */
    public final void validateState()
    {
        Threads.assertMainThread();

        photoMakeup.checkNotReleased();
        final boolean isFaceDetected = photoMakeup.faceDetected;
        final boolean hasFaceSet = photoMakeup.face != null;
        Log.println(3, TAG, "[validateState] hasFaceTrackingModels=" + photoMakeup.modelsLoaded + ", isFaceDetected=" + isFaceDetected + ", hasSetFace=" + hasFaceSet);
        if (photoMakeup.modelsLoaded)
        {
            if (!isFaceDetected)
            {
                throw new IllegalStateException("Must call PhotoMakeup#detectFace first.");
            }

            if (!hasFaceSet)
            {
                throw new IllegalStateException("Must call PhotoMakeup#setFace() first.");
            }
        }
    }

    /**
     * Throws SkipCallbackException when downloadTaskSN no longer equals the value the caller
     * captured. For example, expected 4 against a current 5 means the counter has advanced past
     * this task, so the caller's callback is skipped.
     */
    public final void checkDownloadTask(final int expectedDownloadTaskSN)
    {
        final int currentDownloadTaskSN = downloadTaskSN.get();
        if (currentDownloadTaskSN != expectedDownloadTaskSN)
        {
            throw new SkipCallbackException("currentDownloadTaskSN(" + currentDownloadTaskSN + ") != expectedDownloadTaskSN(" + expectedDownloadTaskSN + ")");
        }
    }

    /**
     * Starts the pipeline instead of returning it. The outcome reaches applyCallback on the main
     * thread, through either the success consumer or the error consumer.
     */
    public final void downloadAndApplySkus(final int sessionID, final int expectedDownloadTaskSN,
                                      final List vtoSettings,
                                      final EffectConfig effectConfig,
                                      final DownloadCacheStrategy cacheStrategy,
                                      final VtoApplier.ApplyCallback applyCallback,
                                      final DownloadTaskCancelable downloadTaskCancelable,
                                      final boolean detectIfNeeded) {
        Log.println(3, TAG, "[downloadAndApplySkusInternal] Start download. vtoSettings=" + Iterables.toString(vtoSettings));
        // The same list instance is handed to SkuDownloadFunction and to ApplyTaskFunction, which
        // links the download stage to the apply stage.
        final ArrayList downloadResults = new ArrayList<>();

        // download every setting on the apply scheduler, collecting the results
        final Observable vtoMakeupSettingObservable =
                Observable.fromIterable(vtoSettings)
                        .groupBy(new BiFunction1(22));
        final SkuDownloadFunction downloadFunction = new SkuDownloadFunction(this, sessionID, downloadResults, cacheStrategy, downloadTaskCancelable, detectIfNeeded, 3);
        // delayErrors is false, so the first failed download ends the stream at once and cancels
        // the remaining ones. Otherwise toList gathers every download result into a single list.
        final io.reactivex.internal.operators.single.SingleObserveOn downloadTaskObservable = (io.reactivex.internal.operators.single.SingleObserveOn)
                new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(vtoMakeupSettingObservable, downloadFunction, false)
                        .toList()
                        .observeOn(applyScheduler);

        // then apply the downloaded results and deliver on the main thread
        final ApplyTaskFunction applyTaskCallback = new ApplyTaskFunction(expectedDownloadTaskSN, 5, this, downloadResults, effectConfig);
        final io.reactivex.internal.operators.single.SingleFlatMap applyTaskObservable =
                new io.reactivex.internal.operators.single.SingleFlatMap<>(downloadTaskObservable, applyTaskCallback);
        // After the apply step, PhotoMakeupFunction2 runs one more mapping, and only then does the
        // chain switch to the main thread for the consumers.
        final Single resultObservable =
                new io.reactivex.internal.operators.single.SingleFlatMap<>(applyTaskObservable, new PhotoMakeupFunction2(this, 7))
                        .observeOn(AndroidSchedulers.mainThread());

        final ApplyResultConsumer successFunction = new ApplyResultConsumer(applyCallback, 28);
        // Any error from download, apply or the final mapping lands here, together with the
        // original vtoSettings.
        final ApplyErrorConsumer errorFunction = new ApplyErrorConsumer(vtoSettings, applyCallback, 1);

        final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successFunction, errorFunction);
        resultObservable.subscribeWith(observer);
        // Registering the observer lets disposing photoMakeup.disposables cancel a pipeline that
        // is still running.
        photoMakeup.disposables.add(observer);
    }

    /**
     * Same staleness test as checkDownloadTask, made against applyTaskSN.
     */
    public final void checkApplyTask(final int expectedTaskSN)
    {
        final int currentTaskSN = applyTaskSN.get();
        if (currentTaskSN != expectedTaskSN)
        {
            throw new SkipCallbackException("currentApplyTaskSN(" + currentTaskSN + ") != expectedApplyTaskSN(" + expectedTaskSN + ")");
        }
    }
}
