/*
 * Reports the end of a look server sync to a SyncServerCallback for three handlers. Kinds 0 and 1
 * log under JewelryLookHandler, kinds 2 and 3 under LookHandler, and kind 4 and any other kind
 * under NailLookHandler. Within each pair one kind handles the success list and the other the
 * error, and the log tag is the only thing that differs between handlers.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.InternalErrorRetriever;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class LookSyncConsumer implements Consumer {
    public final LookHandler.SyncServerCallback callback;

    public LookSyncConsumer(LookHandler.SyncServerCallback syncServerCallback, int kind) {
        this.kind = kind;
        this.callback = syncServerCallback;
    }

    /**
     * The pairing is not uniform: for jewelry, kind 0 is the error and kind 1 the success, while
     * for the other handlers the lower kind (2 or 4) is the success.
     */
    public final int kind;

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                Throwable throwable = (Throwable)object;
                // A SkipCallbackException marks a cancelled sync, which is only logged as a
                // warning, so the callback gets neither onSuccess nor onFailure. Other errors are
                // unwrapped by InternalErrorRetriever before they reach onFailure.
                if (throwable instanceof SkipCallbackException) {
                    Log.w("JewelryLookHandler", "[syncServer] canceled.", throwable);
                } else {
                    Log.e("JewelryLookHandler", "[syncServer] failed", throwable);
                    Throwable error = InternalErrorRetriever.retrieve(throwable);
                    this.callback.onFailure(error);
                }
                return;
            }
            case 1: {
                List list = (List)object;
                // The synced list is not inspected. Priority 3 is Android's DEBUG log level.
                Log.println(3, "JewelryLookHandler", "[syncServer] success");
                this.callback.onSuccess();
                return;
            }
            case 2: {
                List list = (List)object;
                Log.println(3, "LookHandler", "[syncServer] success");
                this.callback.onSuccess();
                return;
            }
            case 3: {
                Throwable throwable = (Throwable)object;
                if (throwable instanceof SkipCallbackException) {
                    Log.w("LookHandler", "[syncServer] canceled.", throwable);
                } else {
                    Log.e("LookHandler", "[syncServer] failed", throwable);
                    Throwable error = InternalErrorRetriever.retrieve(throwable);
                    this.callback.onFailure(error);
                }
                return;
            }
            case 4: {
                List list = (List)object;
                Log.println(3, "NailLookHandler", "[syncServer] success");
                this.callback.onSuccess();
                return;
            }
            default: {
                Throwable throwable = (Throwable)object;
                if (throwable instanceof SkipCallbackException) {
                    Log.w("NailLookHandler", "[syncServer] canceled.", throwable);
                } else {
                    Log.e("NailLookHandler", "[syncServer] failed", throwable);
                    Throwable error = InternalErrorRetriever.retrieve(throwable);
                    this.callback.onFailure(error);
                }
                return;
            }
        }
    }
}
