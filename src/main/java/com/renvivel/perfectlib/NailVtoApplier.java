/*
 * Public entry point for nail try-on. It defines the applier operations and their callbacks, and
 * creates a concrete applier for a hand camera or a hand photo. The create method builds on an IO
 * thread, logs the result, and reports to the caller on the Android main thread.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@Keep
@KeepPublicClassMembers
public abstract class NailVtoApplier {

    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback {
        void onSuccess(NailVtoApplier nailVtoApplier);

        void onFailure(Throwable th);
    }

    public abstract Cancelable apply(LookSetting lookSetting, DownloadAndApplyCallback downloadAndApplyCallback);

    public abstract Cancelable apply(List<VtoSetting> list, ApplyCallback applyCallback);

    public abstract void applyEffectIds(List<EffectId> list, boolean overwrite, ApplyCallback applyCallback);

    public abstract void clearAllEffects(ApplyCallback applyCallback);

    public abstract void clearEffects(Set<NailPosition> set, ApplyCallback applyCallback);

    public abstract void getEffectIds(EffectIdCallback effectIdCallback);

    public abstract void getIntensities(IntensitiesCallback intensitiesCallback);

    public abstract void getProductIds(ProductIdCallback productIdCallback);

    public abstract void setIntensities(Map<NailPosition, Integer> map, ApplyCallback applyCallback);

    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback {
        /**
         * Shared callback for callers that do not need results. Both methods ignore their
         * arguments.
         */
        public static final ApplyCallback NOP = new NopNailApplyCallback();

        void onFailure(Throwable th);

        void onSuccess(Bitmap bitmap);
    }

    @Keep
    @KeepPublicClassMembers
    public interface DownloadAndApplyCallback {
        /**
         * Shared do-nothing callback that also ignores download progress.
         */
        public static final DownloadAndApplyCallback NOP = new NopNailDownloadAndApplyCallback();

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

        void onSuccess(Map<NailPosition, Integer> map);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ProductIdCallback {
        void onFailure(Throwable th);

        void onSuccess(List<ProductId> list);
    }

    /**
     * Picks the implementation by the target's runtime type, testing HandCam before PhotoHandAr.
     */
    public static NailVtoApplierImpl forTarget(HandApplierTarget handApplierTarget) {
        // When SUPPORT_HAND is false, every target falls through to the IllegalArgumentException
        // below, HandCam and PhotoHandAr included.
        if (ModuleConfig.SUPPORT_HAND) {
            if (handApplierTarget instanceof HandCam) {
                // Each target type has its own license flag, so live and photo nails can be
                // allowed separately.
                if (!PerfectLib.handFunctionalities.isNailLiveEnabled) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                final HandCam handCam = (HandCam) handApplierTarget;
                // NAIL is enabled on the camera before the applier is built and returned.
                handCam.enableFunctionality(Functionality.NAIL);
                final NailVtoApplierImpl nailVtoApplierImpl = new NailHandCamApplier(handCam.taskDisposables, TryoutEvent.TryoutPage.LIVE_CAM, handCam);
                // The camera's picture-taken listener is replaced every time a nail applier is
                // made for it.
                handCam.onPictureTakenListener = new PictureTakenNoOpListener();
                return nailVtoApplierImpl;
            } else if (handApplierTarget instanceof PhotoHandAr) {
                if (!PerfectLib.handFunctionalities.isNailPhotoEnabled) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                final PhotoHandAr photoHandAr = (PhotoHandAr) handApplierTarget;
                photoHandAr.enableFunctionality(Functionality.NAIL);
                return new NailPhotoApplier(photoHandAr.taskDisposables, TryoutEvent.TryoutPage.PHOTO_EDITING, photoHandAr);
            }
        }
        // Reached for a null target, any other target type, or hand support turned off.
        throw new IllegalArgumentException("Unknown instance of nail applier target.");
    }

    /**
     * Requires non-null arguments, checked on the calling thread before any async work.
     */
    public static void create(HandApplierTarget handApplierTarget, CreateCallback createCallback) {
        Objects.requireNonNull(handApplierTarget, "handApplierTarget can't be null");
        Objects.requireNonNull(createCallback, "createCallback can't be null");
        // VtoApplierDispatcher(target, 2) runs on the io scheduler, and LogAndEventConsumer(4)
        // sees the result there. The observer then gets it on the main thread, where
        // NailVtoApplierCallbackConsumer with selector 0 handles success and selector 1 handles
        // errors, so createCallback always runs on the main thread.
        new SingleFromCallable<>(new VtoApplierDispatcher(handApplierTarget, 2)).subscribeOn(Schedulers.io()).doOnSuccess(new LogAndEventConsumer(4)).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ConsumerSingleObserver<>(new NailVtoApplierCallbackConsumer(createCallback, 0), new NailVtoApplierCallbackConsumer(createCallback, 1)));
    }
}
