/*
 * Applies one feature configuration to a builder at a given index when run. The concrete
 * configuration type is picked by an integer kind that is fixed at construction.
 */
package com.renvivel.perfectlib.makeupcam.camera;

public final class ConfigurationApplyTask implements Runnable {

    public final ApplyEffectCtrl.FeatureConfiguration configuration;
    public final ApplyEffectCtrl.ConfigurationBuilder builder;
    public final int index;
    /**
     * 0 is bronzer, 1 concealer, 2 hair dye and 3 lip liner. Any other value is treated as
     * lipstick.
     */
    public final int kind;

    public ConfigurationApplyTask(ApplyEffectCtrl.FeatureConfiguration configuration, ApplyEffectCtrl.ConfigurationBuilder builder, int idx, int flag) {
        kind = flag;
        this.configuration = configuration;
        this.builder = builder;
        index = idx;
    }

    @Override
    public final void run() {
        // The configuration's actual class must match kind, or the cast throws ClassCastException
        // inside run. For example, kind 2 paired with a LipStickConfiguration fails.
        switch (kind){
            case 0:
                ((ApplyEffectCtrl.BronzerConfiguration)configuration).apply(builder, index);
                break;
            case 1:
                ((ApplyEffectCtrl.ConcealerConfiguration)configuration).apply(builder, index);
                break;
            case 2:
                ((ApplyEffectCtrl.HairDyeConfiguration)configuration).apply(builder, index);
                break;
            case 3:
                ((ApplyEffectCtrl.LipLinerConfiguration)configuration).apply(builder, index);
                break;
            // Negative kinds and every value above 3 land here.
            default:
                ((ApplyEffectCtrl.LipStickConfiguration)configuration).apply(builder, index);
                break;
        }
    }
}
