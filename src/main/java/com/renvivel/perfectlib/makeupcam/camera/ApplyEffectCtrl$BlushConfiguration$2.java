/*
 * A Runnable that passes its stored MakeupColor to the owning BlushConfiguration's applyColor when
 * run. Both fields must be set first.
 */
package com.renvivel.perfectlib.makeupcam.camera;

class ApplyEffectCtrl$BlushConfiguration$2 implements Runnable {
    public YMKPrimitiveData.MakeupColor color;
    public ApplyEffectCtrl.BlushConfiguration owner;

    @Override
    public final void run() {
        this.owner.applyColor(this.color);
    }

    public ApplyEffectCtrl$BlushConfiguration$2() {
    }
}
