/*
 * Consumer that handles both outcomes of a checkNeedToUpdate query for three look handlers, with
 * kind choosing the log tag and how the incoming object is cast. Kinds 0, 2 and the default expect
 * a Boolean, log it at debug level and forward it to onSuccess. Kinds 1, 3 and 4 expect a
 * Throwable, log it and forward the result of InternalErrorRetriever.retrieve to onFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.InternalErrorRetriever;
import io.reactivex.functions.Consumer;

public final class CheckNeedToUpdateConsumer implements Consumer {
    /**
     * Must match the slot the consumer is subscribed to. A success kind given a Throwable, or a
     * failure kind given a Boolean, makes the cast in accept throw ClassCastException.
     */
    public final int kind;
    public final LookHandler.CheckNeedToUpdateCallback callback;

    public CheckNeedToUpdateConsumer(LookHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback, int kind) {
        this.kind = kind;
        this.callback = checkNeedToUpdateCallback;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                Boolean needToUpdate = (Boolean) object;
                Log.println(3, "JewelryLookHandler", "[checkNeedToUpdate] success. needToUpdate=" + needToUpdate);
                boolean bl = needToUpdate;
                this.callback.onSuccess(bl);
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) object;
                Log.e("JewelryLookHandler", "[checkNeedToUpdate] query failed", throwable);
                // The raw throwable is what gets logged, while the callback receives whatever
                // retrieve derives from it.
                Throwable error = InternalErrorRetriever.retrieve(throwable);
                this.callback.onFailure(error);
                return;
            }
            case 2: {
                Boolean needToUpdate = (Boolean) object;
                Log.println(3, "LookHandler", "[checkNeedToUpdate] success. needToUpdate=" + needToUpdate);
                boolean bl = needToUpdate;
                this.callback.onSuccess(bl);
                return;
            }
            case 3: {
                Throwable throwable = (Throwable) object;
                Log.e("LookHandler", "[checkNeedToUpdate] query failed", throwable);
                Throwable error = InternalErrorRetriever.retrieve(throwable);
                this.callback.onFailure(error);
                return;
            }
            case 4: {
                Throwable throwable = (Throwable) object;
                Log.e("NailLookHandler", "[checkNeedToUpdate] query failed", throwable);
                Throwable error = InternalErrorRetriever.retrieve(throwable);
                this.callback.onFailure(error);
                return;
            }
            default: {
                Boolean needToUpdate = (Boolean) object;
                Log.println(3, "NailLookHandler", "[checkNeedToUpdate] success. needToUpdate=" + needToUpdate);
                boolean bl = needToUpdate;
                this.callback.onSuccess(bl);
                return;
            }
        }
    }
}
