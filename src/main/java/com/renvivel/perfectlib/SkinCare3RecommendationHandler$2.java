/*
 * Bridges an inventory callback to an RxJava SingleEmitter: a successful list becomes the single
 * emitted value, and a failure is logged and then emitted as the error.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.SingleEmitter;

import java.util.List;

class SkinCare3RecommendationHandler$2 implements SkinCareProduct.GetInventoryCallback {
    /**
     * Must be assigned before either callback method runs.
     */
    public SingleEmitter emitter;

    @Override
    public final void onSuccess(List inventory) {
        emitter.onSuccess(inventory);
    }

    @Override
    public final void onFailure(Throwable error) {
        Log.e("SkinCare3RecommendationHandler", "[getInventory] failed", error);
        emitter.onError(error);
    }

    public SkinCare3RecommendationHandler$2() {
    }
}
