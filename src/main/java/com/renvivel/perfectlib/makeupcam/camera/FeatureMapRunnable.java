/*
 * Records one makeup feature's identifiers and payload in a live-setting controller, keyed by the
 * configuration's beauty mode. When run, it writes the SKU, item, palette, pattern and style GUIDs
 * into their maps on the configuration's LiveSettingCtrl, then stores or removes the payload for
 * the same mode. The new values replace whatever that mode held before.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.util.concurrent.ConcurrentHashMap;

public final class FeatureMapRunnable
implements Runnable {
    /**
     * Selects a branch in run; case 0 and the default branch make the same map writes, so every
     * value gives the same result.
     */
    public final int kind;
    public final ApplyEffectCtrl.FeatureConfiguration configuration;
    public final String skuGuid;
    public final String itemGuid;
    public final String paletteGuid;
    public final String patternGuid;
    public final String styleGuid;
    /**
     * A null payload clears the mode's entry in the payloads map rather than being stored.
     */
    public final Object payload;

    public FeatureMapRunnable(ApplyEffectCtrl.FeatureConfiguration featureConfiguration, String skuGuid, String itemGuid, String paletteGuid, String patternGuid, String styleGuid, Object payload, int kind) {
        this.kind = kind;
        this.configuration = featureConfiguration;
        this.skuGuid = skuGuid;
        this.itemGuid = itemGuid;
        this.paletteGuid = paletteGuid;
        this.patternGuid = patternGuid;
        this.styleGuid = styleGuid;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LiveSettingCtrl liveSettingCtrl = this.configuration.liveSettingCtrl;
                BeautyMode beautyMode = this.configuration.beautyMode;
                liveSettingCtrl.skuGuids.put(beautyMode, this.skuGuid);
                liveSettingCtrl.itemGuids.put(beautyMode, this.itemGuid);
                liveSettingCtrl.paletteGuids.put(beautyMode, this.paletteGuid);
                liveSettingCtrl.patternGuids.put(beautyMode, this.patternGuid);
                liveSettingCtrl.styleGuids.put(beautyMode, this.styleGuid);
                ConcurrentHashMap payloads = liveSettingCtrl.payloads;
                Object payload = this.payload;
                // ConcurrentHashMap rejects null values, so a missing payload is expressed by
                // removing the key; this also drops any payload left from an earlier apply for
                // this mode.
                if (payload == null) {
                    payloads.remove(beautyMode);
                } else {
                    payloads.put(beautyMode, payload);
                }
                return;
            }
            default: {
                LiveSettingCtrl liveSettingCtrl = this.configuration.liveSettingCtrl;
                BeautyMode beautyMode = this.configuration.beautyMode;
                liveSettingCtrl.skuGuids.put(beautyMode, this.skuGuid);
                liveSettingCtrl.itemGuids.put(beautyMode, this.itemGuid);
                liveSettingCtrl.paletteGuids.put(beautyMode, this.paletteGuid);
                liveSettingCtrl.patternGuids.put(beautyMode, this.patternGuid);
                liveSettingCtrl.styleGuids.put(beautyMode, this.styleGuid);
                ConcurrentHashMap payloads = liveSettingCtrl.payloads;
                Object payload = this.payload;
                // Same null handling as case 0: removing the key keeps the map free of nulls and
                // clears the old payload.
                if (payload == null) {
                    payloads.remove(beautyMode);
                } else {
                    payloads.put(beautyMode, payload);
                }
                return;
            }
        }
    }
}
