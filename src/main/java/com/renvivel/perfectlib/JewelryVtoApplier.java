/*
 * Public entry point for jewelry virtual try-on on hand targets. create builds an applier on an io
 * thread and reports it to CreateCallback on the main thread. createApplier checks the target type
 * and license, enables the jewelry functionality and returns an anonymous JewelryVtoApplierImpl
 * bound to that target. Its applyEffects override sends parameters to applyVtoByEffect, which
 * splits them into wrist and ring groups, hands each group to its own applier and merges the two
 * futures. The abstract methods define the apply, query and clear operations that subclasses
 * supply.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.renvivel.perfectlib.ph.utility.HandParameter;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Keep
@KeepPublicClassMembers
public abstract class JewelryVtoApplier {

    /* public API */

    @Keep
    @KeepPublicClassMembers
    public interface DownloadAndApplyCallback {
        void downloadProgress(double progress);

        void onSuccess(Bitmap bitmap);

        void onFailure(Throwable throwable);

        /**
         * Shared do-nothing callback for callers that need no notifications; every method ignores
         * its argument.
         */
        DownloadAndApplyCallback NOP = new DownloadAndApplyCallback() {
            @Override
            public void downloadProgress(double progress) {}

            @Override
            public void onSuccess(Bitmap bitmap) {}

            @Override
            public void onFailure(Throwable throwable) {}
        };
    }

    public abstract Cancelable apply(LookSetting setting, DownloadAndApplyCallback callback);

    /**
     * The callback to create a {@link JewelryVtoApplier}.
     */
    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback {

        void onSuccess(JewelryVtoApplier jewelryVtoApplier);

        void onFailure(Throwable throwable);

    }

    public static void create(final HandApplierTarget handApplierTarget, final CreateCallback createCallback) {
        // Both null checks throw NullPointerException on the caller's thread before any background
        // work is scheduled.
        Objects.requireNonNull(handApplierTarget, "handApplierTarget can't be null");
        Objects.requireNonNull(createCallback, "createCallback can't be null");
        // The callable runs on an io thread, and the doOnSuccess consumer runs there too.
        // observeOn then moves delivery to the main thread, where the first JewelryCreateConsumer
        // gets the applier and the second gets any error. The observer from subscribeWith is not
        // kept, so this method offers no way to cancel creation.
        new io.reactivex.internal.operators.single.SingleFromCallable<>(new VtoApplierDispatcher(handApplierTarget, 1)).subscribeOn(Schedulers.io())
                .doOnSuccess(new LogAndEventConsumer(2)).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ConsumerSingleObserver<>(new JewelryCreateConsumer(createCallback, 0), new JewelryCreateConsumer(createCallback, 1)));
    }

    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback extends HandVtoApplierImpl.ApplyCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure(Throwable throwable);

        /**
         * Do-nothing ApplyCallback for callers that ignore apply results.
         */
        ApplyCallback NOP = new ApplyCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {}

            @Override
            public void onFailure(Throwable throwable) {}
        };
    }

    public abstract Cancelable setRingPositionAndApply(List<EffectId> effectIds, List<RingPosition> ringPositions, ApplyCallback callback);

    public abstract Cancelable apply(List<VtoSetting> vtoSettings, ApplyCallback callback);

    @Keep
    @KeepPublicClassMembers
    public interface EffectIdCallback extends HandVtoApplierImpl.EffectIdCallback {
        /**
         * When all effectId is retrieved, this method will be called
         *
         * @param effectIds the effect id of all wared effects
         */
        void onSuccess(List<EffectId> effectIds);

        void onFailure(Throwable throwable);
    }

    public abstract void getEffectIds(EffectIdCallback callback);

    @Keep
    @KeepPublicClassMembers
    public interface ProductIdCallback extends HandVtoApplierImpl.ProductIdCallback {
        void onSuccess(List<ProductId> productIds);

        void onFailure(Throwable throwable);
    }

    public abstract void getProductIds(ProductIdCallback callback);

    public abstract void clearAllEffects(ApplyCallback callback);

    public abstract void applyEffectIds(List<EffectId> effectIds, ApplyCallback callback);

    /**
     * Effects other than bracelet, watch and ring are dropped. For example, parameters with
     * effects RING, WATCH, BRACELET give a wrist list of WATCH and BRACELET and a ring list of
     * RING.
     */
    public static ListenableFuture applyVtoByEffect(HandApplierTarget handApplierTarget, ArrayList<HandParameter> effectParameters) {
        ArrayList<HandParameter> ringParameters = new ArrayList<>();
        ArrayList<HandParameter> barceletParameters = new ArrayList<>();
        for (HandParameter parameter : effectParameters) {
            if (PerfectEffect.BRACELET == parameter.effect || PerfectEffect.WATCH == parameter.effect) barceletParameters.add(parameter);
            else if (PerfectEffect.RING == parameter.effect) ringParameters.add(parameter);
        }
        // Both helpers are called even when their list is empty; what they return then decides
        // which branch below is taken.
        final ListenableFuture applyWatchResult = BraceletVtoApplier.applyWristEffects(handApplierTarget, barceletParameters);
        final ListenableFuture applyRingResult = RingVtoApplier.applyRingsGrouped(handApplierTarget, ringParameters);
        // When both groups are applied, the returned future completes with the ring result once
        // both have succeeded, and fails if either fails.
        if (applyRingResult == null) return applyWatchResult;
        // If only one helper returned a future, that future is returned alone; together with the
        // ring check above, when both are null the method returns null.
        if (applyWatchResult == null) return applyRingResult;
        // The watch value from allAsList is discarded. directExecutor runs the function on
        // whichever thread completes the last input, and the function just hands back the already
        // finished ring future.
        return Futures.transformAsync(Futures.allAsList(applyWatchResult, applyRingResult), new AsyncFunction<Object, Object>() {
            @Override
            public ListenableFuture<Object> apply(Object input) {
                return applyRingResult;
            }
        }, MoreExecutors.directExecutor());
    }

    public static JewelryVtoApplierImpl createApplier(final HandApplierTarget handApplierTarget) {
        if (ModuleConfig.SUPPORT_HAND) {
            if (handApplierTarget instanceof HandCam) {
                // The license check comes before enableFunctionality, so a rejected call leaves
                // the camera's functionality as it was.
                if (!PerfectLib.handFunctionalities.isJewelryLiveEnabled) throw new UnsupportedOperationException("Doesn't have a valid license.");
                final HandCam handCam = (HandCam) handApplierTarget;
                handCam.enableFunctionality(Functionality.JEWELRY);

                JewelryVtoApplierImpl jewelryVtoApplier =
                        new JewelryVtoApplierImpl("JewelryVtoApplierHandCam", handCam.taskDisposables, TryoutEvent.TryoutPage.LIVE_CAM) {

                            @Override
                            public final ListenableFuture applyEffects(ArrayList effectParameters) {
                                return applyVtoByEffect(handCam, effectParameters);
                            }

                            @Override
                            public final void ensureInitialized() {
                                handCam.assertNotReleased();
                            }

                            @Override
                            public final ListenableFuture fetchEffects() {
                                // fetchEffects here returns the engine's clearAllEffects future.
                                return handCam.handEngineCtrl.clearAllEffects();
                            }

                        };
                // Set after the applier is built, replacing any picture-taken listener the camera
                // already had.
                handCam.onPictureTakenListener = new PictureTakenNoOpListener();
                return jewelryVtoApplier;
            } else if (handApplierTarget instanceof PhotoHandAr) {
                if (!PerfectLib.handFunctionalities.isJewelryPhotoEnabled) throw new UnsupportedOperationException("Doesn't have a valid license.");
                final PhotoHandAr photoHandAr = (PhotoHandAr) handApplierTarget;
                photoHandAr.enableFunctionality(Functionality.JEWELRY);

                // Same wiring as the camera branch but with the PHOTO_EDITING page. It also
                // overrides prepare to validate the photo target's state, and no picture listener
                // is set here.
                return new JewelryVtoApplierImpl("JewelryVtoApplierPhotoHandAr", photoHandAr.taskDisposables, TryoutEvent.TryoutPage.PHOTO_EDITING) {

                    @Override
                    public final ListenableFuture applyEffects(ArrayList effectParameters) {
                        return applyVtoByEffect(photoHandAr, effectParameters);
                    }

                    @Override
                    public final void ensureInitialized() {
                        photoHandAr.assertNotReleased();
                    }

                    @Override
                    public final ListenableFuture fetchEffects() {
                        return photoHandAr.handEngineCtrl.clearAllEffects();
                    }

                    @Override
                    public final void prepare() {
                        photoHandAr.validateState();
                    }
                };
            }
        }

        // Reached when SUPPORT_HAND is false or the target matches neither branch; a null target
        // fails both instanceof tests and ends here too.
        throw new IllegalArgumentException("Unknown instance of applier target.");
    }
}
