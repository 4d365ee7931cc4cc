/*
 * Binds the ring applier to a still-photo hand target, so state validation, release checks, engine
 * clearing and ring rendering all go through the PhotoHandAr given at construction. Unlike the
 * camera variant it also overrides validateState, so the hand applier's checkReady reaches the
 * photo target's own validation.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

class RingPhotoApplier extends RingVtoApplierImpl {

    public final PhotoHandAr photoHandAr;

    public RingPhotoApplier(CompositeDisposable compositeDisposable, TryoutEvent.TryoutPage tryoutPage, PhotoHandAr photoHandAr) {
        super("RingVtoApplierPhotoHandAr", compositeDisposable, tryoutPage);
        this.photoHandAr = photoHandAr;
    }

    @Override
    public final void validateState() {
        this.photoHandAr.validateState();
    }

    @Override
    public final void assertTargetNotReleased() {
        this.photoHandAr.assertNotReleased();
    }

    @Override
    public final ListenableFuture clearEngineEffects() {
        return this.photoHandAr.handEngineCtrl.clearAllEffects();
    }

    @Override
    public final ListenableFuture applyRings(ArrayList arrayList) {
        return RingVtoApplier.applyRingsGrouped(this.photoHandAr, arrayList);
    }
}
