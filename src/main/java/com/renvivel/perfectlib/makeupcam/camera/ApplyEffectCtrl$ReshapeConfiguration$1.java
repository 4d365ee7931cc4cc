/*
 * A Runnable that stores its value in the owner's shared reshapeValues map under the owner's key.
 * The value written is the one held when run executes.
 */
package com.renvivel.perfectlib.makeupcam.camera;

class ApplyEffectCtrl$ReshapeConfiguration$1 implements Runnable {
    public int value;
    public ApplyEffectCtrl.ReshapeConfiguration owner;

    @Override
    public final void run() {
        final ApplyEffectCtrl.FeatureConfiguration owner = this.owner;
        owner.state.reshapeValues.put(owner.key, this.value);
    }

    public ApplyEffectCtrl$ReshapeConfiguration$1() {
    }
}
