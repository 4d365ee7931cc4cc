/*
 * Applies a makeup color to an eyebrow configuration when run, then stores the given eyebrow
 * setting on that configuration's live-setting controller.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import java.util.Objects;

public final class EyebrowSettingRunnable
implements Runnable {
    public final ApplyEffectCtrl.EyebrowConfiguration configuration;
    public final YMKPrimitiveData.MakeupColor color;
    public final LiveParameters.Eyebrow.Setting setting;

    public EyebrowSettingRunnable(ApplyEffectCtrl.EyebrowConfiguration eyebrowConfiguration, ApplyEffectCtrl.ConfigurationBuilder configurationBuilder, int index, YMKPrimitiveData.MakeupColor makeupColor, LiveParameters.Eyebrow.Setting setting) {
        this.configuration = eyebrowConfiguration;
        this.color = makeupColor;
        this.setting = setting;
    }

    @Override
    public final void run() {
        this.configuration.applyColor(this.color);
        this.configuration.liveSettingCtrl.eyebrowSetting = Objects.requireNonNull(this.setting);
    }
}
