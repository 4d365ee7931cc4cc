/*
 * Captures a skin-smooth configuration with an on/off flag and a level. When run, it passes level
 * first and enabled second to the owner's LiveMakeupCtrl.setBeautyModeEnabled.
 */
package com.renvivel.perfectlib.makeupcam.camera;

public final class SkinSmoothRunnable implements Runnable {
    public final ApplyEffectCtrl.SkinSmoothConfiguration configuration;
    public final boolean enabled;
    public final int level;

    public SkinSmoothRunnable(ApplyEffectCtrl.SkinSmoothConfiguration configuration, boolean enabled, int level) {
        this.configuration = configuration;
        this.enabled = enabled;
        this.level = level;
    }

    @Override
    public final void run() {
        configuration.owner.liveMakeupCtrl.setBeautyModeEnabled(level, enabled);
    }
}
