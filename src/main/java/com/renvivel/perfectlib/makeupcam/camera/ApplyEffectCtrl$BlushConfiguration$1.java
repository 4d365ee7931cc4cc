/*
 * A Runnable that defers BlushConfiguration.applySetting, using the builder and value read from
 * its fields when run executes. All three fields must be set before run.
 */
package com.renvivel.perfectlib.makeupcam.camera;

class ApplyEffectCtrl$BlushConfiguration$1 implements Runnable {
    public ApplyEffectCtrl.ConfigurationBuilder builder;
    public int value;
    public ApplyEffectCtrl.BlushConfiguration owner;

    @Override
    public final void run() {
        final int value = this.value;
        this.owner.applySetting(this.builder, value);
    }

    public ApplyEffectCtrl$BlushConfiguration$1() {
    }
}
