/*
 * Maps a MakeupLookMetadata into a Single that downloads the look and applies it, for either a
 * makeup-camera or a photo-makeup target picked by taskMode. Both branches wrap an ApplyLookTask
 * in SingleFromCallable and run it on the target's downloadScheduler. They hand its Look to a
 * flat-mapping function on the target's applyScheduler and finish with a map step on an io thread.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

public final class MakeupApplyMapper implements Function {
    public final int downloadTaskSn;
    public final DownloadCacheStrategy cacheStrategy;
    public final VtoApplier.FunStickerActionHintCallback hintCallback;
    public final VtoApplier.DownloadAndApplyCallback callback;
    public final Object target;
    public final DownloadTaskCancelable cancelable;
    /**
     * 0 builds the makeup-camera chain; any other value builds the photo-makeup chain, which
     * requires target to be a PhotoMakeupInternal.
     */
    public final int taskMode;
    public final int stickerSn;

    public MakeupApplyMapper(Object target, int downloadTaskSn, DownloadCacheStrategy cacheStrategy, VtoApplier.DownloadAndApplyCallback callback, DownloadTaskCancelable cancelable, int stickerSn, VtoApplier.FunStickerActionHintCallback hintCallback, int taskMode) {
        this.taskMode = taskMode;
        this.target = target;
        this.downloadTaskSn = downloadTaskSn;
        this.cacheStrategy = cacheStrategy;
        this.callback = callback;
        this.cancelable = cancelable;
        this.stickerSn = stickerSn;
        this.hintCallback = hintCallback;
    }

    @Override
    public final Object apply(Object obj) {
        int stickerSn = this.stickerSn;
        Object target = this.target;
        int i = this.taskMode;
        // An element that is not MakeupLookMetadata fails here with ClassCastException before any
        // Single is built.
        MakeupLookMetadata makeupLookMetadata = (MakeupLookMetadata) obj;
        switch (i) {
            case 0:
                ThreadPoolExecutor threadPoolExecutor = MakeupCamInternal.sharedExecutor;
                MakeupCamInternal makeupCamInternal = (MakeupCamInternal) target;
                // ApplyLookTask mode 1 matches this branch's MakeupCamInternal target and metadata
                // input; subscribeOn puts the download on downloadScheduler, observeOn moves
                // LookTransformFunction onto applyScheduler, and the later observeOn moves
                // ChainedFunction onto an io thread.
                return new SingleMap<>(new SingleFlatMap<>(new SingleFromCallable<>(new ApplyLookTask(makeupCamInternal, this.downloadTaskSn, makeupLookMetadata, this.cacheStrategy, this.callback, this.cancelable, 1)).subscribeOn(makeupCamInternal.downloadScheduler).observeOn(makeupCamInternal.applyScheduler), new LookTransformFunction(makeupCamInternal, stickerSn, makeupLookMetadata.getGuid(), this.hintCallback)).observeOn(Schedulers.io()), new ChainedFunction(4, makeupCamInternal, makeupLookMetadata.getGuid()));
            default:
                int ignored = PhotoMakeupInternal.ZERO;
                PhotoMakeupInternal photoMakeupInternal = (PhotoMakeupInternal) target;
                // Shared between the result mapper and the final consumer.
                AtomicReference reference = new AtomicReference<>();
                // ApplyLookTask mode 4 matches this branch's PhotoMakeupInternal target and
                // metadata input; doOnSuccess runs TaskDispatchConsumer on the io thread after
                // ApplyResultMapper has produced its value.
                return new SingleMap<>(new SingleFlatMap<>(new SingleFromCallable<>(new ApplyLookTask(photoMakeupInternal, this.downloadTaskSn, makeupLookMetadata, this.cacheStrategy, this.callback, this.cancelable, 4)).subscribeOn(photoMakeupInternal.downloadScheduler).observeOn(photoMakeupInternal.applyScheduler), new LookApplyFunction(photoMakeupInternal, stickerSn, makeupLookMetadata.getGuid(), 3)).observeOn(Schedulers.io()), new ApplyResultMapper(reference, 0)).doOnSuccess(new TaskDispatchConsumer(photoMakeupInternal, makeupLookMetadata.getGuid(), reference, 1));
        }
    }
}
