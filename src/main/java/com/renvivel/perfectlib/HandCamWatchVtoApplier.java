/*
 * Adapts a live HandCam to the WatchVtoApplierImpl contract. The constructor passes a fixed log
 * tag, the task disposables and the tryout page to the superclass. Each override then forwards to
 * the wrapped HandCam or to its handEngineCtrl.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * {@linkplain HandCamWatchVtoApplier} applies wrist-based Vto effects through a {@linkplain HandCam}.
 */
class HandCamWatchVtoApplier extends WatchVtoApplierImpl {

    public final HandCam handCam;

    public HandCamWatchVtoApplier(CompositeDisposable taskDisposables,
                                  TryoutEvent.TryoutPage page,
                                  HandCam handCam) {
        super("WatchVtoApplierHandCam", taskDisposables, page);
        this.handCam = handCam;
    }

    @Override
    public final ListenableFuture applyEffects(ArrayList effectIds) {
        // Application goes through the static helper on BraceletVtoApplier with the HandCam as
        // target, and its future is returned unchanged.
        return BraceletVtoApplier.applyWristEffects(handCam, effectIds);
    }

    @Override
    public final void release() {
        handCam.assertNotReleased();
    }

    @Override
    public final ListenableFuture prepareEffects() {
        // Preparation hands back the hand engine controller's clearAllEffects future as is.
        return handCam.handEngineCtrl.clearAllEffects();
    }
}
