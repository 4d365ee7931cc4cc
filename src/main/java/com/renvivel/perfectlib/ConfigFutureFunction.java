/*
 * A Guava AsyncFunction that passes an ApplyEffectCtrl.Configuration to the target's
 * submitConfiguration and returns the resulting ListenableFuture. Variant 0 expects the target to
 * be a PhotoMakeup.PhotoMakeupFrameProcessingThread and any other variant a MakeupCam; a
 * mismatched target or input throws ClassCastException only when apply runs.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.MakeupCam;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class ConfigFutureFunction implements AsyncFunction {
    public final int variant;
    public final Object target;

    public ConfigFutureFunction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public ListenableFuture apply(Object object) {
        switch (this.variant) {
            default: {
                return ((MakeupCam)this.target).submitConfiguration((ApplyEffectCtrl.Configuration)object);
            }
            case 0: 
        }
        return ((PhotoMakeup.PhotoMakeupFrameProcessingThread)this.target).submitConfiguration((ApplyEffectCtrl.Configuration)object);
    }
}
