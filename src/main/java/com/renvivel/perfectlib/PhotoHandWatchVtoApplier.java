/*
 * Adapts a still-picture PhotoHandAr target to the WatchVtoApplierImpl contract. The constructor
 * passes a fixed log tag, the task disposables and the tryout page to the superclass. Each
 * override forwards to the wrapped PhotoHandAr or its handEngineCtrl, as the live-camera applier
 * does with its HandCam.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * {@linkplain PhotoHandWatchVtoApplier} applies wrist-based Vto effects to the wrist image in a still picture
 * through a {@linkplain PhotoHandAr}.
 */
class PhotoHandWatchVtoApplier extends WatchVtoApplierImpl {

    public final PhotoHandAr photoHandAr;

    public PhotoHandWatchVtoApplier(CompositeDisposable taskDisposables,
                                    TryoutEvent.TryoutPage page,
                                    PhotoHandAr photoHandAr) {

        super("WatchVtoApplierPhotoHandAr", taskDisposables, page);
        this.photoHandAr = photoHandAr;
    }

    @Override
    public final ListenableFuture applyEffects(ArrayList effectIds) {
        // Uses the same static BraceletVtoApplier helper as the live-camera applier, with the
        // photo target in its place.
        return BraceletVtoApplier.applyWristEffects(photoHandAr, effectIds);
    }

    @Override
    public final void release() {
        photoHandAr.assertNotReleased();
    }

    @Override
    public final ListenableFuture prepareEffects() {
        return photoHandAr.handEngineCtrl.clearAllEffects();
    }

    /**
     * Unlike the live-camera applier, this class also overrides onCleared, handing it to the
     * target's validateState.
     */
    @Override
    public final void onCleared() {
        photoHandAr.validateState();
    }
}
