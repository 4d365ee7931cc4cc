/*
 * Implements one RxJava Function whose mode selects a step of a download or apply pipeline. The
 * generic fields target, extra and callbackArg take a different type in each mode and are cast
 * inside apply. Modes 1 and 3 run a request check and then block while they download SKU sets for
 * the camera or photo source. Modes 2 and 5 apply effects, and mode 4 looks up a look by guid and
 * chains its application. Mode 0 resolves hand effects, reports each one and then renders them.
 * Any other mode, such as the 6 set by the second constructor, downloads a recommendation URL as a
 * Single.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.exceptions.LookNotFoundException;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.renvivel.perfectlib.ymk.utility.FileDownloader;
import com.google.common.base.Optional;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ApplyTaskFunction implements Function {

    /**
     * Values 0 to 5 each have their own case, and every other value falls through to the default
     * URL-download branch.
     */
    public final int mode;
    /**
     * The meaning of target, extra and callbackArg depends on mode. A field that does not match
     * its mode's cast throws ClassCastException when apply runs.
     */
    public final Object target;
    public final int requestId;
    public final Object extra;
    public final Object callbackArg;

    public ApplyTaskFunction(final int requestId, final int mode, final Object target, final Object extra, final Object callbackArg) {
        this.mode = mode;
        this.target = target;
        this.requestId = requestId;
        this.extra = extra;
        this.callbackArg = callbackArg;
    }

    /**
     * Sets up the recommendation-download branch. Mode 6 has no case of its own, so it runs the
     * default branch with target as the cancelable task, extra as the shared success counter and
     * callbackArg as the SyncServerCallback.
     */
    public ApplyTaskFunction(DownloadTaskCancelable task, AtomicInteger successProductCount, int requestId, RecommendationHandler.SyncServerCallback syncServerCallback) {
        this.mode = 6;
        this.target = task;
        this.extra = successProductCount;
        this.requestId = requestId;
        this.callbackArg = syncServerCallback;
    }

    @Override
    public final Object apply(final Object obj) {
        Object extra = this.extra;
        int requestId = this.requestId;
        Object callbackArg = this.callbackArg;
        Object target = this.target;

        switch(this.mode) {

            default:
                // In this branch the input is a URL. The download runs through DownloadCallable
                // with tag 2 on skuLookScheduler. On success, the consumer receives the URL, the
                // shared counter, the request id and the callback.
                final String url = (String)obj;
                final DownloadTaskCancelable callback = (DownloadTaskCancelable) target;
                DownloadCallable downloadCallable = new DownloadCallable(url, callback, 2);
                Single downloadSingle = new io.reactivex.internal.operators.single.SingleFromCallable<>(downloadCallable)
                        .subscribeOn(FileDownloader.skuLookScheduler)
                        .doOnSuccess(new RecommendationDownloadSuccessConsumer(url, (AtomicInteger) extra, requestId, ((RecommendationHandler.SyncServerCallback) callbackArg)));
                LogResultConsumer logConsumer = new LogResultConsumer(url, 2);
                // doOnError only logs through LogResultConsumer, so the error still reaches the
                // subscriber.
                return new io.reactivex.internal.operators.single.SingleDoOnError<>(downloadSingle, logConsumer);

            case 5:

                // The incoming list is not used. The effects come from extra and the config from
                // callbackArg, so this step only orders the apply after the previous stage.
                List skuSets = (List)obj;
                int photoMakeupZero = PhotoMakeupInternal.ZERO;
                ArrayList effects = (ArrayList)extra;
                EffectConfig effectConfig = (EffectConfig)callbackArg;
                PhotoMakeupInternal photoMakeup = (PhotoMakeupInternal)target;
                return photoMakeup.applyEffects(requestId, effects, effectConfig);
            case 4:

                final MakeupLookMetadata lookMetadata = (MakeupLookMetadata) obj;
                int lookZero = PhotoMakeupInternal.ZERO;
                final PhotoMakeupInternal photoMakeup2 = (PhotoMakeupInternal)target;
                photoMakeup2.getClass();
                // The look must already be available to ApplyEffectUtility. If it is missing, the
                // function throws, and RxJava delivers that exception as a stream error. The
                // message is built from callbackArg, not from the metadata guid.
                Optional optional = ApplyEffectUtility.getLookByGuid(lookMetadata.getGuid());

                if(!optional.isPresent()) {
                    throw new LookNotFoundException("Can't find look=".concat((String)callbackArg));
                }

                final io.reactivex.Single lookSingle = Single.just((YMKPrimitiveData.Look)optional.get());
                final String lookGuid2 = lookMetadata.getGuid();
                // The same AtomicReference is handed to both ApplyResultMapper and
                // TaskDispatchConsumer, so those two steps share state through it.
                final AtomicReference reference1 = new AtomicReference<>();
                int lookZero2 = PhotoMakeupInternal.ZERO;
                LookApplyFunction lookApplyFunction = new LookApplyFunction(photoMakeup2, requestId, lookGuid2, 3);
                io.reactivex.Single appliedSingle = new io.reactivex.internal.operators.single.SingleFlatMap<>(lookSingle,
                        lookApplyFunction).observeOn(Schedulers.io());
                ApplyResultMapper resultMapper = new ApplyResultMapper(reference1, 0);
                return new io.reactivex.internal.operators.single.SingleMap<>(appliedSingle, resultMapper)
                        .doOnSuccess(new TaskDispatchConsumer(photoMakeup2, lookGuid2, reference1, 1));
            case 3:

                final List skuSets2 = (List)obj;
                int downloadZero = PhotoMakeupInternal.ZERO;
                final DownloadCacheStrategy downloadCacheStrategy2 = (DownloadCacheStrategy)extra;
                final PhotoMakeupInternal photoMakeup3 = (PhotoMakeupInternal)target;
                // The request check runs before the download. If it throws, no download is
                // started.
                photoMakeup3.checkDownloadTask(requestId);
                // getUnchecked blocks the calling thread until the download Single finishes, then
                // returns its list result.
                return (List) MoreFutures.getUnchecked(ApplyEffectUtility.downloadSkuSets(
                        skuSets2,
                        downloadCacheStrategy2,
                        photoMakeup3.imageSource,
                        (DownloadTaskCancelable)callbackArg,
                        NetworkTaskManager.TaskPriority.NORMAL)
                        .toFuture());
            case 2:
                final List skuSets3 = (List)obj;
                final ThreadPoolExecutor sharedExecutor2 = MakeupCamInternal.sharedExecutor;
                final ArrayList effects3 = (ArrayList)extra;
                final EffectConfig effectConfig3 = (EffectConfig)this.callbackArg;
                return ((MakeupCamInternal)target).applyEffects(requestId, effects3, effectConfig3);
            case 1:
                List skuSets4 = (List)obj;
                final ThreadPoolExecutor sharedExecutor = MakeupCamInternal.sharedExecutor;
                MakeupCamInternal makeupCam2 = (MakeupCamInternal)target;
                // The same order as mode 3 applies here: the sequence-number check runs first,
                // then a blocking download against the camera's image source.
                makeupCam2.checkDownloadTaskSN(requestId);
                DownloadCacheStrategy downloadCacheStrategy = (DownloadCacheStrategy)extra;
                DownloadTaskCancelable downloadTaskCancelable = (DownloadTaskCancelable)callbackArg;
                return (List) MoreFutures.getUnchecked(ApplyEffectUtility.downloadSkuSets(
                        skuSets4,
                        downloadCacheStrategy,
                        makeupCam2.imageSource,
                        downloadTaskCancelable,
                        NetworkTaskManager.TaskPriority.NORMAL)
                        .toFuture());
            case 0:

                List newParams = (List)obj;
                HandVtoApplierImpl handVtoApplier = (HandVtoApplierImpl)target;
                // If checkApplyTaskSN throws, resolving, reporting and rendering are all skipped.
                // The incoming list is ignored, and effects come from extra and callbackArg.
                handVtoApplier.checkApplyTaskSN(requestId);
                final List<HandParameter> resolveParams = handVtoApplier.resolveEffects((ArrayList)extra, ((List)callbackArg));
                // Every resolved parameter is reported before rendering starts, and applyAndRender
                // receives that same list.
                for(HandParameter param : resolveParams) {
                    handVtoApplier.reportHandParameter(param);
                }
                return handVtoApplier.applyAndRender(resolveParams);
        }
    }
}
