/*
 * Pairs an effect configuration with the bitmap produced for it. Both fields are final and are set
 * only by the constructor.
 */
package com.renvivel.perfectlib.internal;

import android.graphics.Bitmap;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;

@Keep
@SuppressWarnings("unused")
@KeepClassMembers
public class AppliedResult {

    private final ApplyEffectCtrl.Configuration configuration;
    private final Bitmap bitmap;

    /**
     * Neither argument is checked, so a null passed here is returned as-is by the matching getter.
     */
    public AppliedResult(ApplyEffectCtrl.Configuration configuration, Bitmap bitmap) {
        this.configuration = configuration;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ApplyEffectCtrl.Configuration getConfiguration() {
        return configuration;
    }

}
