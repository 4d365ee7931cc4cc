/*
 * Forwards the outcome of a recommendation request to a GetRecommendedResultCallback after logging
 * it. The kind code picks the tag used in the log. It also decides whether the incoming value is
 * treated as a result and passed to onSuccess, or as a Throwable and passed to onFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

public final class RecommendationResultConsumer implements Consumer {
    public final RecommendationHandler.GetRecommendedResultCallback callback;
    public final int kind;

    public RecommendationResultConsumer(RecommendationHandler.GetRecommendedResultCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 and 1 are the success and failure paths logged under the SelraTia tag, and kind
        // 2 is the SkinCare3 success path. Every other value, 3 included, falls to the SkinCare3
        // failure path. The value passed in must match the cast for its kind, or accept throws
        // ClassCastException before the callback is reached.
        switch (this.kind) {
            case 0:
                SelraTiaRecommendationResult result = (SelraTiaRecommendationResult) obj;
                String str = "SelraTiaRecommendationHandler";
                Log.println(3, str, "[getRecommendedResult] onSuccess");
                this.callback.onSuccess(result);
                return;
            case 1:
                Throwable throwable = (Throwable) obj;
                str = "SelraTiaRecommendationHandler";
                Log.e(str, "[getRecommendedResult] failed", throwable);
                this.callback.onFailure(throwable);
                return;
            case 2:
                SkinCareRecommendationResult result2 = (SkinCareRecommendationResult) obj;
                str = "SkinCare3RecommendationHandler";
                Log.println(3, str, "[getRecommendedResult] success");
                this.callback.onSuccess(result2);
                return;
            default:
                Throwable throwable2 = (Throwable) obj;
                str = "SkinCare3RecommendationHandler";
                Log.e(str, "[getRecommendedResult] failed", throwable2);
                this.callback.onFailure(throwable2);
                return;
        }
    }
}
