/*
 * A Runnable that calls the owning EyeLinerConfiguration's applySetting with the builder and int
 * value found in its fields at the moment run executes.
 */
package com.renvivel.perfectlib.makeupcam.camera;

class ApplyEffectCtrl$EyeLinerConfiguration$1 implements Runnable {
    public ApplyEffectCtrl.ConfigurationBuilder builder;
    public int value;
    public ApplyEffectCtrl.EyeLinerConfiguration owner;

    @Override
    public final void run() {
        final int value = this.value;
        this.owner.applySetting(this.builder, value);
    }

    public ApplyEffectCtrl$EyeLinerConfiguration$1() {
    }
}
