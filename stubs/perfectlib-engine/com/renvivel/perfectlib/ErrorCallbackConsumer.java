// Stand-in for the try-on SDK's ErrorCallbackConsumer (numbered lambda class), which the tree does not
// hold: the error half of RecommendationHandler.clearAll's observer (its success half is
// CallbackDispatchAction 11): it logs the failure and hands it to the callback's onFailure.
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;

import io.reactivex.functions.Consumer;

public final class ErrorCallbackConsumer implements Consumer {
    public final int id;
    public final RecommendationHandler.ClearAllCallback callback;

    public ErrorCallbackConsumer(Object callback, int id) {
        this.id = id;
        this.callback = (RecommendationHandler.ClearAllCallback) callback;
    }

    @Override
    public void accept(Object error) {
        Log.e("RecommendationHandler", "[clearAll] failed", (Throwable) error);
        callback.onFailure((Throwable) error);
    }
}
