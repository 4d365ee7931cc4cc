/*
 * Public entry point for applying accessory effects, with the necklace as the case built here, to
 * either a live AccessoryCam or a PhotoAccessoryAr. create runs forTarget on an io thread and
 * delivers the result or error to a CreateCallback on the main thread. forTarget checks the
 * license flag for the target kind, enables the necklace functionality on it and returns an
 * AccessoryVtoApplierImpl whose hooks forward to that target's engine control.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.renvivel.perfectlib.ph.utility.AccessoryParameter;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

@Keep
@KeepPublicClassMembers
public abstract class AccessoryVtoApplier {
    public abstract Cancelable apply(List<VtoSetting> settings, ApplyCallback callback);
    public abstract void clearAllEffects(ApplyCallback callback);
    public abstract void applyEffectIds(List<EffectId> effectIds, ApplyCallback callback);
    public abstract void getEffectIds(EffectIdCallback callback);
    public abstract void getProductIds(ProductIdCallback callback);

    @Keep
    @KeepPublicClassMembers
    public interface CreateCallback {
        void onFailure(final Throwable e);
        void onSuccess(final AccessoryVtoApplier accessoryVtoApplier);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback {
        /**
         * Ignores both outcomes, for callers that do not need a result.
         */
        public final static ApplyCallback NOP = new ApplyCallback() {
            @Override public final void onFailure(final Throwable e) { }
            @Override public final void onSuccess(final Bitmap bitmap) { }
        };
        void onFailure(final Throwable e);
        void onSuccess(final Bitmap bitmap);
    }

    @Keep
    @KeepPublicClassMembers
    public interface EffectIdCallback extends AccessoryVtoApplierImpl.EffectIdCallback {
        @Override
        public void onFailure(final Throwable e);
        @Override
        public void onSuccess(final List<EffectId> event);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ProductIdCallback extends AccessoryVtoApplierImpl.ProductIdCallback {
        @Override
        public void onFailure(final Throwable e);
        @Override
        public void onSuccess(final List<ProductId> productIdList);
    }

    /**
     * Null arguments fail at once on the calling thread, before anything is scheduled.
     */
    public static void create(final AccessoryApplierTarget accessoryApplierTarget, final CreateCallback createCallback) {
        Objects.requireNonNull(accessoryApplierTarget, "accessoryApplierTarget can\'t be null");
        Objects.requireNonNull(createCallback, "createCallback can\'t be null");
        // ConsumerSingleObserver takes the success consumer first and the error consumer second,
        // so mode 0 reports the built applier. Mode 1 reports any exception thrown by forTarget,
        // such as a missing license, and both run on the main thread.
        new SingleFromCallable<>(new Callable<AccessoryVtoApplier>() {
                    public AccessoryVtoApplier call() { return AccessoryVtoApplier.forTarget(accessoryApplierTarget); }
                })
                .subscribeOn(Schedulers.io())
                .doOnSuccess(new LogAndEventConsumer(0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ConsumerSingleObserver<>(new CreateCallbackConsumer(createCallback, 0),
                        new CreateCallbackConsumer(createCallback, 1)));
    }

    @SuppressWarnings("unchecked")
    public static AccessoryVtoApplierImpl forTarget(final AccessoryApplierTarget accessoryApplierTarget) {
        // A null or unknown target matches neither branch and ends in IllegalArgumentException, as
        // does every target when SUPPORT_ACCESSORY is false.
        if (ModuleConfig.SUPPORT_ACCESSORY && accessoryApplierTarget instanceof AccessoryCam) {
            if (!PerfectLib.accessoryFunctionalities.isNecklaceLiveEnabled) {
                throw new UnsupportedOperationException("Doesn't have a valid license.");
            }
            final AccessoryCam cam = (AccessoryCam) accessoryApplierTarget;
            cam.enableFunctionality(Functionality.NECKLACE);
            final AccessoryVtoApplierImpl applier = new AccessoryVtoApplierImpl("AccessoryVtoApplierAccessoryCam", cam.taskDisposables, TryoutEvent.TryoutPage.LIVE_CAM) {
                @Override public final void ensureInitialized() { cam.assertNotReleased(); }

                // clearNecklace3dObject runs first and its result is handed to clearAllEffects, so
                // the 3D object is cleared before the engine's effect clear is requested.
                @Override public final ListenableFuture applyAllEffects() { return cam.accessoryEngineCtrl.clearAllEffects(cam.clearNecklace3dObject()); }

                @Override public final ListenableFuture downloadEffect(final AccessoryParameter accessoryParameter) {
                    // The OBB path from the parameter is loaded into a 3D object, which is then
                    // passed to the engine to apply as the necklace.
                    return cam.accessoryEngineCtrl.applyNecklace(cam.loadNecklace3dObject(accessoryParameter.obbPath));
                }
            };
            // Set after the applier is built, replacing any listener the camera had.
            cam.onPictureTakenListener = new NoOpPictureTakenListener();
            return applier;
        } else if (ModuleConfig.SUPPORT_ACCESSORY && accessoryApplierTarget instanceof PhotoAccessoryAr) {
            if (!PerfectLib.accessoryFunctionalities.isNecklacePhotoEnabled) {
                throw new UnsupportedOperationException("Doesn't have a valid license.");
            }
            final PhotoAccessoryAr par = (PhotoAccessoryAr) accessoryApplierTarget;
            par.enableFunctionality(Functionality.NECKLACE);
            return new AccessoryVtoApplierImpl("AccessoryVtoApplierPhotoAccessoryAr", par.taskDisposables, TryoutEvent.TryoutPage.PHOTO_EDITING) {
                // Only the photo variant overrides validate, delegating to the target's state
                // check.
                @Override public final void validate() { par.validateState(); }

                @Override public final void ensureInitialized() { par.assertNotReleased(); }

                // Unlike the camera variant, no 3D object is cleared before the engine clears its
                // effects.
                @Override public final ListenableFuture applyAllEffects() { return par.accessoryEngineCtrl.clearAllEffects(); }

                @Override
                public final ListenableFuture downloadEffect(final AccessoryParameter accessoryParameter) {
                    return par.accessoryEngineCtrl.applyNecklace(par.loadNecklace3dObject(accessoryParameter.obbPath));
                }
            };
        } else {
            throw new IllegalArgumentException("Unknown instance of applier target.");
        }
    }
}
