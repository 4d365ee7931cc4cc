/*
 * Runs one of two actions on an ApplyEffectCtrl chosen by mask. 0 refreshes effects. Any other
 * value records NECKLACE in the mode tracker, then enables the live renderer.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.ymk.model.BeautyMode;

public final class EffectRunnable implements Runnable {

    public final ApplyEffectCtrl ctrl;
    public final int mask;

    public EffectRunnable(ApplyEffectCtrl ctrl, int mask) {
        this.mask = mask;
        this.ctrl = ctrl;
    }

    @Override
    public final void run() {
        switch (mask) {
            case 0:
                ctrl.refreshEffects();
                break;
            default:
                ctrl.modeTracker.update(BeautyMode.NECKLACE);
                ctrl.liveRenderer.SetEnabled(true);
                break;
        }
    }
}
