/*
 * Acts as an RxJava mapping step that applies a list of effects to a target object, with mode
 * deciding the target's class. Mode 0 treats the target as an AccessoryVtoApplierImpl, finds the
 * accessory effect, fetches its bitmap and records the effect; any other mode hands the list to
 * NailVtoApplierImpl.applyToLayer.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.perfectlib.ph.utility.AccessoryParameter;
import com.google.common.base.Optional;
import io.reactivex.functions.Function;

import java.util.List;

public final class VtoApplyFunction implements Function {
    /**
     * Cast on each call according to mode; a target of the wrong class throws ClassCastException
     * inside apply.
     */
    public final Object target;
    public final int layerIndex;
    public final int mode;

    public VtoApplyFunction(Object target, int layerIndex, int mode) {
        this.mode = mode;
        this.target = target;
        this.layerIndex = layerIndex;
    }

    @Override
    public final Object apply(Object input) {
        var currentMode = mode;
        var effects = (List) input;
        switch (currentMode) {
            default:
                return ((NailVtoApplierImpl) target).applyToLayer(layerIndex, effects);

            case 0:
                AccessoryVtoApplierImpl applier = (AccessoryVtoApplierImpl) target;
                // Runs first, so a failed check stops the step before the effect is looked up or
                // downloaded.
                applier.checkApplyTaskSn(layerIndex);
                AccessoryParameter effect = AccessoryVtoApplierImpl.findAccessoryEffect(effects);
                applier.logApplyEvent(effect);
                Bitmap bitmap = (Bitmap) MoreFutures.getUnchecked(applier.downloadEffect(effect));
                // Assigned only after the bitmap is obtained, so an exception from the download
                // leaves the previous effect in place.
                applier.currentEffect = effect;
                // Optional.fromNullable turns a null bitmap into an absent Optional instead of
                // failing.
                return Optional.fromNullable(bitmap);
        }
    }
}
