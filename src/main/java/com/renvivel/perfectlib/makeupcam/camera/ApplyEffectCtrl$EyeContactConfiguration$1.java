/*
 * A Runnable that applies the stored setting index through the owner, then copies that setting's
 * eyeContactValue into the owner's shared state.
 */
package com.renvivel.perfectlib.makeupcam.camera;

class ApplyEffectCtrl$EyeContactConfiguration$1 implements Runnable {
    public ApplyEffectCtrl.ConfigurationBuilder builder;
    public int value;
    public ApplyEffectCtrl.EyeContactConfiguration owner;

    @Override
    public final void run() {
        final ApplyEffectCtrl.FeatureConfiguration owner = this.owner;
        final ApplyEffectCtrl.ConfigurationBuilder builder = this.builder;
        final int value = this.value;
        owner.applySetting(builder, value);
        // This runs after applySetting, so the shared state receives the eyeContactValue of the
        // same setting index that was just applied.
        owner.state.eyeContactValue = builder.getSetting(value).eyeContactValue;
    }

    public ApplyEffectCtrl$EyeContactConfiguration$1() {
    }
}
