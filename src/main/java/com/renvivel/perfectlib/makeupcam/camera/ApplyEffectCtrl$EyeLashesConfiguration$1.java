/*
 * A Runnable that hands its stored MakeupColor to EyeLashesConfiguration.applyColor when run. Both
 * fields need to be set beforehand.
 */
package com.renvivel.perfectlib.makeupcam.camera;

class ApplyEffectCtrl$EyeLashesConfiguration$1 implements Runnable {
    public YMKPrimitiveData.MakeupColor color;
    public ApplyEffectCtrl.EyeLashesConfiguration owner;

    @Override
    public final void run() {
        this.owner.applyColor(this.color);
    }

    public ApplyEffectCtrl$EyeLashesConfiguration$1() {
    }
}
