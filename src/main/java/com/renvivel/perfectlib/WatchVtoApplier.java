package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

/**
 * {@linkplain WatchVtoApplier} is a class that allows you to apply wrist-based Vto effects to your current wrist
 * image or the wrist image in a still picture.
 */
@Keep
@KeepPublicClassMembers
public abstract class WatchVtoApplier {

    /**
     * Only HandCam and PhotoHandAr are accepted; any other target, or no hand module, ends in
     * IllegalArgumentException.
     */
    @SuppressWarnings("ConstantConditions")
    public static WatchVtoApplierImpl createWatchApplier(HandApplierTarget applierTarget) {
        if (ModuleConfig.SUPPORT_HAND) {
            if (applierTarget instanceof HandCam) {
                // License is checked before functionality is enabled, so an unlicensed camera is
                // left unchanged.
                if (!PerfectLib.handFunctionalities.isWatchLiveEnabled) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                HandCam handCam = (HandCam) applierTarget;
                // WATCH must be enabled on the camera before the applier that uses it is built.
                handCam.enableFunctionality(Functionality.WATCH);
                WatchVtoApplierImpl applier = new HandCamWatchVtoApplier(handCam.taskDisposables, TryoutEvent.TryoutPage.LIVE_CAM, handCam);
                // Replaces any earlier listener so taking a picture does nothing further while the
                // watch applier is active.
                handCam.onPictureTakenListener = new PictureTakenNoOpListener();
                return applier;
            } else if (applierTarget instanceof PhotoHandAr) {
                if (!PerfectLib.handFunctionalities.isWatchPhotoEnabled) {
                    throw new UnsupportedOperationException("Doesn't have a valid license.");
                }
                PhotoHandAr photoHandAr = (PhotoHandAr) applierTarget;
                photoHandAr.enableFunctionality(Functionality.WATCH);
                // Unlike the camera path, the photo target's listener is left untouched.
                return new PhotoHandWatchVtoApplier(photoHandAr.taskDisposables, TryoutEvent.TryoutPage.PHOTO_EDITING, photoHandAr);
            }
        }

        // Also reached when ModuleConfig.SUPPORT_HAND is false, whatever the target.
        throw new IllegalArgumentException("Unknown instance of applier target.");
    }

    /**
     * Creates a {@link WatchVtoApplier} for the given target and reports it through the callback.
     */
    public static void create(HandApplierTarget handApplierTarget, CreateCallback createCallback) {
        Objects.requireNonNull(handApplierTarget, "handApplierTarget can't be null");
        Objects.requireNonNull(createCallback, "createCallback can't be null");
        // Creation runs on the Schedulers.c worker; the result and any error reach the callback on
        // the main thread.
        VtoApplierDispatcher dispatcher = new VtoApplierDispatcher(handApplierTarget, 4);
        new io.reactivex.internal.operators.single.SingleFromCallable<>(dispatcher)
              .subscribeOn(Schedulers.io())
              .doOnSuccess(new LogAndEventConsumer(6))
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeWith(new ConsumerSingleObserver<>(new WatchVtoCreateConsumer(createCallback, 0), new WatchVtoCreateConsumer(createCallback, 1)));
    }

    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback {

        /**
         * This callback will invoked when {@link WatchVtoApplier} is created.
         *
         * @param watchVtoApplier The ready-to-use {@link WatchVtoApplier} instance.
         */
        void onSuccess(WatchVtoApplier watchVtoApplier);

        /**
         * This callback will invoked when failed to create {@link WatchVtoApplier}.
         *
         * @param cause The {@link Throwable} that prevented {@link WatchVtoApplier} from being created.
         */
        void onFailure(Throwable cause);
    }

    /**
     * To provide a callback interface for {@link WatchVtoApplier#applyEffectIds}
     */
    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback extends HandVtoApplierImpl.ApplyCallback {

        /**
         * Shared instance whose methods ignore every result.
         */
        ApplyCallback NOP = new NoOpApplyCallback();

        /**
         * This callback will invoked when apply operation is successful.
         *
         * @param bitmap The bitmap contains the image with effects applied.
         */
        @Override
        void onSuccess(Bitmap bitmap);

        /**
         * This callback will invoked when apply operation failed.
         */
        @Override
        void onFailure(Throwable cause);
    }

    @Keep
    @KeepPublicClassMembers
    public interface EffectIdCallback extends HandVtoApplierImpl.EffectIdCallback {
        @Override
        void onSuccess(List<EffectId> value);

        @Override
        void onFailure(Throwable cause);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ProductIdCallback extends HandVtoApplierImpl.ProductIdCallback {
        @Override
        void onSuccess(List<ProductId> productIds);

        @Override
        void onFailure(Throwable cause);
    }

    /**
     * <p>To apply {@link VtoSetting} list to the wrist image</p>
     */
    public abstract Cancelable apply(List<VtoSetting> vtoSetting, ApplyCallback applyCallback);

    /**
     * <p>To retrieve the current {@link EffectId} list.</p>
     */
    public abstract void getEffectIds(EffectIdCallback effectIdCallback);

    /**
     * <p>To apply {@link EffectId} list</p>
     */
    public abstract void applyEffectIds(List<EffectId> effectIds, ApplyCallback callback);

    /**
     * <p>To clear all effects</p>
     */
    public abstract void clearAllEffects(ApplyCallback callback);

    /**
     * <p>To retrieve the current {@link ProductId} list</p>
     */
    public abstract void getProductIds(ProductIdCallback callback);
}
