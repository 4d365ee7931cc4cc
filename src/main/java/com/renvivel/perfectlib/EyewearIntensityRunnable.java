/*
 * Applies one float value as the eyewear frame width on a live makeup filter, which the mode picks
 * from a photo processing thread or a camera. For each cube eyewear filter it sets frameWidth and
 * rebuilds the cube geometry. Then it sets the same width on the parent filter.
 */
package com.renvivel.perfectlib;

import com.torletro.clgpuimage.cosmetic.CLMakeupLiveCubeEyewearFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter;

public final class EyewearIntensityRunnable implements Runnable {
    /**
     * The mode decides which class the target is cast to in run; a target of the wrong class
     * throws ClassCastException.
     */
    public final int mode;

    /**
     * This value is written into frameWidth, not into any intensity property.
     */
    public final float intensity;
    public final Object target;

    public EyewearIntensityRunnable(Object target, float intensity, int mode) {
        this.mode = mode;
        this.target = target;
        this.intensity = intensity;
    }

    @Override
    public final void run() {
        // Mode 0 targets the photo makeup processing thread, any other mode the live camera.
        switch (this.mode) {
            case 0:
                {
                    PhotoMakeup.LiveMakeupCtrl liveMakeupCtrl = ((PhotoMakeup.PhotoMakeupFrameProcessingThread) target).liveCtrl;
                    CLMakeupLiveFilter liveFilter = liveMakeupCtrl.filter;
                    int i = 0;
                    float intensity;
                    // The filter array is read again on every pass. The local intensity is
                    // assigned before the exit check, so it holds the value even when the array is
                    // empty.
                    while (true) {
                        CLMakeupLiveCubeEyewearFilter[] cubeEyewearFilters = liveFilter.cubeEyewearFilters;
                        int length = cubeEyewearFilters.length;
                        intensity = this.intensity;
                        if (i >= length) {
                            break;
                        }
                        CLMakeupLiveCubeEyewearFilter eyewearFilter = cubeEyewearFilters[i];
                        eyewearFilter.frameWidth = intensity;
                        // The geometry is rebuilt right after each width change, so each cube
                        // reflects its new frame width.
                        eyewearFilter.updateCubeGeometry();
                        i++;
                    }
                    // The parent filter's width is set only after every cube filter has been
                    // updated.
                    liveMakeupCtrl.filter.setEyewearFrameWidth(intensity);
                    return;
                }
            default:
                {
                    // Here the filter is reached through the getters of the camera's liveCam, and
                    // not through fields as in mode 0.
                    com.renvivel.perfectlib.makeupcam.camera.MakeupCam liveCam = ((MakeupCam) target).liveCam;
                    CLMakeupLiveFilter liveFilter = liveCam.getLiveMakeupCtrl().getFilter();
                    int i = 0;
                    float intensity;
                    while (true) {
                        CLMakeupLiveCubeEyewearFilter[] cubeEyewearFilters = liveFilter.cubeEyewearFilters;
                        int length = cubeEyewearFilters.length;
                        intensity = this.intensity;
                        if (i >= length) {
                            break;
                        }
                        CLMakeupLiveCubeEyewearFilter eyewearFilter = cubeEyewearFilters[i];
                        eyewearFilter.frameWidth = intensity;
                        eyewearFilter.updateCubeGeometry();
                        i++;
                    }
                    liveCam.getLiveMakeupCtrl().getFilter().setEyewearFrameWidth(intensity);
                    return;
                }
        }
    }
}
