/*
 * Nail try-on applier for a live hand camera. It sends hand AR parameters through the camera's
 * hand engine and checks that the camera is still alive, reusing the camera's disposables and the
 * LIVE_CAM tryout page.
 */
package com.renvivel.perfectlib;

import com.torletro.clgpuimage.hand.CLHandARFilter;
import com.renvivel.perfectlib.ph.clflurry.TryoutEvent;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.disposables.CompositeDisposable;

class NailHandCamApplier extends NailVtoApplierImpl {

    public final HandCam cam;

    public NailHandCamApplier(CompositeDisposable compositeDisposable, TryoutEvent.TryoutPage tryoutPage, HandCam handCam) {
        super("NailVtoApplierHandCam", compositeDisposable, tryoutPage);
        this.cam = handCam;
    }

    @Override
    public final ListenableFuture applyParameters(CLHandARFilter.HandARParameters handARParameters) {
        // The nail 3D object is loaded from the same parameters before applyNail receives both.
        // The returned future is exactly the one applyNail produces.
        return cam.handEngineCtrl.applyNail(cam.loadNail3dObject(handARParameters), handARParameters);
    }

    @Override
    public final void assertTargetNotReleased() {
        // Delegates the release check to the camera, so any failure comes from
        // HandCam.assertNotReleased.
        cam.assertNotReleased();
    }
}
