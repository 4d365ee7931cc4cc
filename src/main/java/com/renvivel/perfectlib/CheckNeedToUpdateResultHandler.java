/*
 * Logs the outcome of an SKU update check and hands it to a SkuHandler.CheckNeedToUpdateCallback.
 * The kind fixed at construction picks the branch and the expected item type. Kinds 0 and 2 read a
 * Boolean and call onSuccess. Kind 1 and every other value read a Throwable, convert it with
 * InternalErrorRetriever.retrieve and call onFailure. Kind 2 and the default log under the
 * by-effect tag.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.InternalErrorRetriever;
import io.reactivex.functions.Consumer;

public final class CheckNeedToUpdateResultHandler implements Consumer {

    // Selects which callback this instance handles.
    public final int kind;
    public final SkuHandler.CheckNeedToUpdateCallback callback;

    public CheckNeedToUpdateResultHandler(SkuHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback, int kind) {
        this.kind = kind;
        this.callback = checkNeedToUpdateCallback;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // The casts below are not checked first, so an item of the wrong type for this kind throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                Boolean needUpdate = (Boolean) obj;
                Log.h(3, "SkuHandler", "[checkNeedToUpdate] succeed. needUpdate=" + needUpdate);
                // Unboxing means a null Boolean throws NullPointerException before the callback
                // runs.
                this.callback.onSuccess(needUpdate.booleanValue());
                break;
            case 1:
                Throwable error = (Throwable) obj;
                Log.e("SkuHandler", "[checkNeedToUpdate] failed.", error);
                this.callback.onFailure(InternalErrorRetriever.retrieve(error));
                break;
            case 2:
                Boolean needUpdateByEffect = (Boolean) obj;
                Log.h(3, "SkuHandler", "[checkNeedToUpdateByEffect] succeed. needUpdate=" + needUpdateByEffect);
                this.callback.onSuccess(needUpdateByEffect.booleanValue());
                break;
            default:
                Throwable effectError = (Throwable) obj;
                Log.e("SkuHandler", "[checkNeedToUpdateByEffect] failed.", effectError);
                this.callback.onFailure(InternalErrorRetriever.retrieve(effectError));
                break;
        }
    }
}
