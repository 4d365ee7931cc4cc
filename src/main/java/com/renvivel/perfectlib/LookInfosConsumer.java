/*
 * Delivers the result of a look-info query to its callback, with mode 0 handling a result list and
 * any other mode handling an error.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

public final class LookInfosConsumer implements Consumer {
    public final int mode;
    public final LookHandler.GetLookInfosWithGuidsCallback callback;

    public LookInfosConsumer(LookHandler.GetLookInfosWithGuidsCallback getLookInfosWithGuidsCallback, int mode) {
        this.mode = mode;
        this.callback = getLookInfosWithGuidsCallback;
    }

    @Override
    public final void accept(Object object) {
        switch (this.mode) {
            case 0: {
                List list = (List) object;
                com.renvivel.common.utility.Log.println(3, "LookHandler", new StringBuilder("[getLookInfosWithGuids] success, result.size=").append(list.size()).toString());
                this.callback.onComplete(list);
                return;
            }
            // The error is logged, but the callback still gets onComplete with an empty list, so
            // callers cannot tell a failure from a query that matched nothing.
            default: {
                Log.error("LookHandler", "[getLookInfosWithGuids] shouldn't failed!!!", (Throwable) object);
                List<LookInfo> list = Collections.emptyList();
                this.callback.onComplete(list);
                return;
            }
        }
    }
}
