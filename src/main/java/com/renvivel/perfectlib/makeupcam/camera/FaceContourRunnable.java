/*
 * Runs a face-contour configuration step against a configuration builder at a given index, then
 * gives the payload's highlight and contour settings an apply serial number. Each run takes one
 * value from the shared counter on FaceContourPayload.Setting.
 */
package com.renvivel.perfectlib.makeupcam.camera;

public final class FaceContourRunnable
implements Runnable {
    public final ApplyEffectCtrl.FaceContourConfiguration configuration;
    public final ApplyEffectCtrl.ConfigurationBuilder builder;
    public final int index;
    public final FaceContourPayload payload;

    public FaceContourRunnable(ApplyEffectCtrl.FaceContourConfiguration faceContourConfiguration, ApplyEffectCtrl.ConfigurationBuilder configurationBuilder, int index, FaceContourPayload faceContourPayload) {
        this.configuration = faceContourConfiguration;
        this.builder = configurationBuilder;
        this.index = index;
        this.payload = faceContourPayload;
    }

    @Override
    public final void run() {
        ApplyEffectCtrl.ConfigurationBuilder configurationBuilder = this.builder;
        int index = this.index;
        this.configuration.configure(configurationBuilder, index);
        FaceContourPayload faceContourPayload = this.payload;
        // Settings that have no serial number yet share the next one.
        int applySn = FaceContourPayload.Setting.applySnCounter.getAndIncrement();
        // A value of -1 marks a setting that has no serial number yet, and settings that already
        // hold one keep it. For example, with the counter at 7 and both settings at -1, both get 7
        // and the counter moves to 8; the counter still advances when neither setting takes the
        // value.
        FaceContourPayload.Setting setting = faceContourPayload.highlightSetting;
        if (setting != null && setting.applySn == -1) {
            setting.applySn = applySn;
        }
        FaceContourPayload.Setting secondarySetting = faceContourPayload.contourSetting;
        if (secondarySetting != null && secondarySetting.applySn == -1) {
            secondarySetting.applySn = applySn;
        }
    }
}
