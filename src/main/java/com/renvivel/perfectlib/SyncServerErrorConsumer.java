/*
 * Handles the outcome of a server sync for a RecommendationHandler.SyncServerCallback. Types 0 and
 * 1 are error consumers that differ only in their log tag. Any other type receives a
 * BaseUrlsResponse and posts a LicenseProgressTask, built with the callback and 3, through
 * PfCommons.post without reading the response.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.InternalErrorRetriever;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.BaseUrlsResponse;
import io.reactivex.functions.Consumer;

public final class SyncServerErrorConsumer implements Consumer {
    public final int taskType;
    public final RecommendationHandler.SyncServerCallback callback;

    public SyncServerErrorConsumer(RecommendationHandler.SyncServerCallback callback, int taskType) {
        this.taskType = taskType;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        switch (taskType) {
            case 0: {
                Throwable error = (Throwable) value;
                // A SkipCallbackException marks a cancelled sync, so it is logged as a warning and
                // the callback is not told. Every other error is logged and passed through
                // InternalErrorRetriever.retrieve, and the returned throwable goes to onFailure.
                if (error instanceof SkipCallbackException) {
                    Log.w("SelraTiaRecommendationHandler", "[syncServer] canceled.", error);
                } else {
                    Log.e("SelraTiaRecommendationHandler", "[syncServer] failed.", error);
                    error = InternalErrorRetriever.retrieve(error);
                    callback.onFailure(error);
                }
                break;
            }
            case 1: {
                Throwable throwable = (Throwable) value;
                if (throwable instanceof SkipCallbackException) {
                    Log.w("SkinCare3RecommendationHandler", "[syncServer] canceled.", throwable);
                } else {
                    Log.e("SkinCare3RecommendationHandler", "[syncServer] failed.", throwable);
                    throwable = InternalErrorRetriever.retrieve(throwable);
                    callback.onFailure(throwable);
                }
                break;
            }
            default: {
                // The cast still requires a BaseUrlsResponse, even though the value is not used
                // further.
                BaseUrlsResponse response = (BaseUrlsResponse) value;
                PfCommons.post(new LicenseProgressTask(callback, 3));
                break;
            }
        }
    }
}
