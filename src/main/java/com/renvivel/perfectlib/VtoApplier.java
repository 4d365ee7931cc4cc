/*
 * Defines the public applier API: one callback interface per kind of result, four abstract
 * operations, and a static create that builds a concrete applier from an ApplierTarget off the
 * main thread. MakeupCamApplier sends both apply forms through a MakeupCamInternal it owns. Each
 * call draws new download and apply sequence numbers, cancels the download cancelable left by the
 * previous call and stores its own in its place, so a newer request supersedes the older download.
 * Its clearEffect and setIntensities, and all four operations of PhotoMakeupApplier, report an
 * UnsupportedOperationException to the callback at once instead of throwing.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.makeupcam.camera.FunStickerTemplate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Applies makeup and accessory effects to a live MakeupCam or a PhotoMakeup; results come back
 * through the callbacks below.
 */
@Keep
@KeepPublicClassMembers
public abstract class VtoApplier {

    /**
     * Exactly one of these two methods is called for each create call, because the result is
     * delivered through a single-value RxJava stream.
     */
    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback {
        void onSuccess(VtoApplier vtoApplier);

        void onFailure(Throwable th);
    }

    /**
     * The settings apply, clearEffect and setIntensities report here; the unsupported paths below
     * call onFailure synchronously on the caller's thread before returning.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback {
        void onFailure(Throwable th);

        void onSuccess(Bitmap bitmap);
    }

    /**
     * The same instance is handed to ApplyLookTask and to both LookApplyResultConsumer ends, so
     * progress and the final result reach one object.
     */
    @Keep
    @KeepPublicClassMembers
    public interface DownloadAndApplyCallback {
        void downloadProgress(double d);

        void onFailure(Throwable th);

        void onSuccess(Bitmap bitmap);
    }

    @Keep
    @KeepPublicClassMembers
    public interface EffectIdCallback {
        void onFailure(Throwable th);

        void onSuccess(List<EffectId> list);
    }

    @Keep
    @KeepPublicClassMembers
    public interface IntensitiesCallback {
        void onFailure(Throwable th);

        void onSuccess(Map<PerfectEffect, Integer> map);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ProductIdCallback {
        void onFailure(Throwable th);

        void onSuccess(List<ProductId> list);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ReshapeEffectIdCallback {
        void onFailure(Throwable th);

        void onSuccess(List<ReshapeEffectId> list);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ReshapeIntensitiesCallback {
        void onFailure(Throwable th);

        void onSuccess(Map<ReshapeEffect, Integer> map);
    }

    /** Told which actions (open the mouth, blink...) trigger the applied fun sticker. */
    @Keep
    @KeepPublicClassMembers
    public interface FunStickerActionHintCallback {
        void onTrigger(List<FunStickerActionHint> list);
    }

    @Keep
    public enum FunStickerActionHint {
        NONE, MOUTH_OPEN, MULTIFACE, MULTIFACE3, BLINK;

        /**
         * Matches by constant name via valueOf, so every ActionHint name must also exist here: an
         * unmatched name throws IllegalArgumentException and a null hint throws
         * NullPointerException.
         */
        public static FunStickerActionHint fromActionHint(FunStickerTemplate.ActionHint hint) {
            return valueOf(hint.name());
        }
    }

    public abstract Cancelable apply(List<VtoSetting> vtoSettings, EffectConfig effectConfig, ApplyCallback applyCallback);

    public abstract Cancelable apply(LookSetting lookSetting, DownloadAndApplyCallback downloadAndApplyCallback);

    public abstract void clearEffect(PerfectEffect perfectEffect, ApplyCallback applyCallback);

    public abstract void setIntensities(Map<PerfectEffect, int[]> intensities, ApplyCallback applyCallback);

    /**
     * Both arguments must be non-null. The applier is built off the main thread (DispatchCallable
     * kind 9) and handed to the callback on the main thread.
     */
    public static void create(ApplierTarget applierTarget, CreateCallback createCallback) {
        // Both checks throw NullPointerException on the calling thread before anything is
        // scheduled, so a null argument never reaches the callback.
        Objects.requireNonNull(applierTarget, "applierTarget can't be null");
        Objects.requireNonNull(createCallback, "createCallback can't be null");
        // SingleFromCallable runs DispatchCallable only once subscribed, and subscribeOn moves
        // that run onto an IO thread; the success value is cast to VtoApplier before it reaches
        // the callback.
        new SingleFromCallable<>(new DispatchCallable(applierTarget, 9)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<>(applier -> createCallback.onSuccess((VtoApplier) applier),
                        createCallback::onFailure));
    }

    /** Applier of a live MakeupCam; SKU settings are downloaded and applied by MakeupCamInternal. */
    public static final class MakeupCamApplier extends VtoApplier {
        public final MakeupCamInternal internal;

        public MakeupCamApplier(MakeupCam makeupCam) {
            this.internal = new MakeupCamInternal(makeupCam);
        }

        @Override
        public final Cancelable apply(List<VtoSetting> vtoSettings, EffectConfig effectConfig, ApplyCallback applyCallback) {
            // Each call takes new sequence numbers and passes them down with its work; for
            // example, if both counters are at 4, this call runs as download 5 and apply 5.
            final int downloadTaskSN = internal.downloadTaskSN.incrementAndGet();
            final int applyTaskSN = internal.applyTaskSN.incrementAndGet();
            // The previous call's download is cancelled before its cancelable is overwritten
            // below, since after the overwrite it can no longer be reached from here.
            internal.downloadCancelable.cancel();
            final DownloadTaskCancelable cancelable = new DownloadTaskCancelable("MakeupCamApplier#apply");
            internal.downloadCancelable = cancelable;
            // A copy of vtoSettings is passed, so later changes to the caller's list don't affect
            // this request.
            internal.downloadAndApplySkus(downloadTaskSN, applyTaskSN, new ArrayList<>(vtoSettings), effectConfig,
                    PerfectLib.cacheStrategy, applyCallback, cancelable, false);
            // This is the same object a later apply will cancel, so the caller and the next
            // request share one handle.
            return cancelable;
        }

        /**
         * Downloads the look as LookHandler does (the download is cancelled when the handler is
         * released), applies its effects on the camera and reports on the main thread.
         */
        @Override
        public final Cancelable apply(LookSetting lookSetting, DownloadAndApplyCallback downloadAndApplyCallback) {
            final int downloadTaskSN = internal.downloadTaskSN.incrementAndGet();
            final int applyTaskSN = internal.applyTaskSN.incrementAndGet();
            internal.downloadCancelable.cancel();
            final DownloadTaskCancelable cancelable = new DownloadTaskCancelable("MakeupCamApplier#applyLook");
            internal.downloadCancelable = cancelable;
            LookHandler.cancelOnReleased(cancelable);
            final String lookGuid = lookSetting.getLookGuid();
            // ApplyLookTask kind 2 runs on the download scheduler. LookTransformFunction then runs
            // on the apply scheduler with this call's applyTaskSN, and ChainedFunction kind 4 maps
            // its result. LookApplyResultConsumer kinds 6 and 7 take success and error on the main
            // thread. The empty lambda ignores the action hints passed to it.
            new SingleFromCallable<>(new ApplyLookTask(internal, downloadTaskSN, lookGuid, PerfectLib.cacheStrategy,
                    downloadAndApplyCallback, cancelable, 2)).subscribeOn(internal.downloadScheduler).observeOn(internal.applyScheduler)
                    .flatMap(new LookTransformFunction(internal, applyTaskSN, lookGuid, hints -> { }))
                    .map(new ChainedFunction(4, internal, lookGuid))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ConsumerSingleObserver<>(new LookApplyResultConsumer(lookGuid, downloadAndApplyCallback, 6),
                            new LookApplyResultConsumer(lookGuid, downloadAndApplyCallback, 7)));
            return cancelable;
        }

        @Override
        public final void clearEffect(PerfectEffect perfectEffect, ApplyCallback applyCallback) {
            // Fails through the callback on the caller's thread, without reaching
            // MakeupCamInternal or cancelling any running download.
            applyCallback.onFailure(new UnsupportedOperationException("clearEffect isn't available in this build."));
        }

        @Override
        public final void setIntensities(Map<PerfectEffect, int[]> intensities, ApplyCallback applyCallback) {
            applyCallback.onFailure(new UnsupportedOperationException("setIntensities isn't available in this build."));
        }
    }

    /** Applier of a PhotoMakeup; the photo apply path of the SDK is not in this build. */
    public static final class PhotoMakeupApplier extends VtoApplier {
        public final PhotoMakeup photoMakeup;

        public PhotoMakeupApplier(PhotoMakeup photoMakeup) {
            this.photoMakeup = photoMakeup;
        }

        @Override
        public final Cancelable apply(List<VtoSetting> vtoSettings, EffectConfig effectConfig, ApplyCallback applyCallback) {
            applyCallback.onFailure(new UnsupportedOperationException("Photo makeup can't apply settings in this build."));
            // No download was started, so the no-op cancelable is returned after the failure has
            // already been delivered.
            return DownloadTaskCancelable.NOP_CANCELABLE;
        }

        @Override
        public final Cancelable apply(LookSetting lookSetting, DownloadAndApplyCallback downloadAndApplyCallback) {
            downloadAndApplyCallback.onFailure(new UnsupportedOperationException("Looks can't be applied in this build."));
            return DownloadTaskCancelable.NOP_CANCELABLE;
        }

        @Override
        public final void clearEffect(PerfectEffect perfectEffect, ApplyCallback applyCallback) {
            applyCallback.onFailure(new UnsupportedOperationException("clearEffect isn't available in this build."));
        }

        @Override
        public final void setIntensities(Map<PerfectEffect, int[]> intensities, ApplyCallback applyCallback) {
            applyCallback.onFailure(new UnsupportedOperationException("setIntensities isn't available in this build."));
        }
    }
}
