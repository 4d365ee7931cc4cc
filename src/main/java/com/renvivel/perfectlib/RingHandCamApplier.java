/*
 * Binds the ring applier to a live hand camera, so release checks, engine clearing and ring
 * rendering all go through the HandCam given at construction. validateState is not overridden
 * here, so the base version, which does nothing, is used.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

class RingHandCamApplier extends RingVtoApplierImpl {

    public final HandCam handCam;

    public RingHandCamApplier(CompositeDisposable compositeDisposable, TryoutEvent.TryoutPage tryoutPage, HandCam handCam) {
        super("RingVtoApplierHandCam", compositeDisposable, tryoutPage);
        this.handCam = handCam;
    }

    @Override
    public final void assertTargetNotReleased() {
        this.handCam.assertNotReleased();
    }

    @Override
    public final ListenableFuture clearEngineEffects() {
        return this.handCam.handEngineCtrl.clearAllEffects();
    }

    @Override
    public final ListenableFuture applyRings(ArrayList arrayList) {
        // Rings are grouped by finger and sent to the camera's hand engine by the shared static
        // helper.
        return RingVtoApplier.applyRingsGrouped(this.handCam, arrayList);
    }
}
