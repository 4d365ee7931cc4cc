/*
 * Routes the result of a face attribute analysis stream to an AnalyzeCallback, logging success or
 * the failure with its Throwable before the callback runs.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

public final class FaceAnalyzeConsumer implements Consumer {
    public final int mode;
    public final FaceAttributeAnalyzer.AnalyzeCallback callback;

    private static final int MODE_ON_SUCCESS = 0;
    private static final int MODE_ON_FAILURE = 1;

    public FaceAnalyzeConsumer(FaceAttributeAnalyzer.AnalyzeCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {

        switch (mode) {
            case MODE_ON_SUCCESS:
                FaceAnalysisData data = (FaceAnalysisData) o;
                Log.println(3, "FaceAttributeAnalyzer", "[analyze] succeeded");
                callback.onSuccess(data);
                break;

            // Every mode other than success is handled as failure, so the value must be a
            // Throwable.
            case MODE_ON_FAILURE:
            default:
                Throwable t = (Throwable) o;
                // The error is logged before onFailure, so it is recorded even if the callback
                // throws.
                Log.e("FaceAttributeAnalyzer", "[analyze] failed", t);
                callback.onFailure(t);
                break;
        }
    }
}
