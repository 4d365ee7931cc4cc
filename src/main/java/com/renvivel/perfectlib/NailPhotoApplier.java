/*
 * Nail try-on applier for a still photo. It sends hand AR parameters through the photo's hand
 * engine and adds a photo state check to the release check, using the PHOTO_EDITING tryout page.
 */
package com.renvivel.perfectlib;

import com.torletro.clgpuimage.hand.CLHandARFilter;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.disposables.CompositeDisposable;

class NailPhotoApplier extends NailVtoApplierImpl {

    public final PhotoHandAr photoHandAr;

    public NailPhotoApplier(CompositeDisposable compositeDisposable, TryoutEvent.TryoutPage tryoutPage, PhotoHandAr photoHandAr) {
        super("NailVtoApplierPhotoHandAr", compositeDisposable, tryoutPage);
        this.photoHandAr = photoHandAr;
    }

    @Override
    public final ListenableFuture applyParameters(CLHandARFilter.HandARParameters handARParameters) {
        // Follows the same order as the live camera: load the nail 3D object from the parameters,
        // then pass both to applyNail.
        return photoHandAr.handEngineCtrl.applyNail(photoHandAr.loadNail3dObject(handARParameters), handARParameters);
    }

    @Override
    public final void assertTargetNotReleased() {
        photoHandAr.assertNotReleased();
    }

    @Override
    public final void validateTargetState() {
        // Only this photo applier overrides validateTargetState, delegating to
        // PhotoHandAr.validateState.
        photoHandAr.validateState();
    }
}
