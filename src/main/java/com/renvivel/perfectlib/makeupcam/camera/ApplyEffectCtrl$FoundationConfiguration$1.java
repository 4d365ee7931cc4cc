/*
 * A Runnable that forwards its stored MakeupColor to FoundationConfiguration.applyColor when run.
 * Both fields must be set first.
 */
package com.renvivel.perfectlib.makeupcam.camera;

class ApplyEffectCtrl$FoundationConfiguration$1 implements Runnable {
    public YMKPrimitiveData.MakeupColor color;
    public ApplyEffectCtrl.FoundationConfiguration owner;

    @Override
    public final void run() {
        this.owner.applyColor(this.color);
    }

    public ApplyEffectCtrl$FoundationConfiguration$1() {
    }
}
