/*
 * Rx consumer for the end of a looks download that hands two concurrent maps of look info and
 * details to a callback. The constructor's argument order picks the role: map first builds the
 * success handler (variant 0), callback first builds the error handler (variant 1).
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.functions.Consumer;

import java.util.concurrent.ConcurrentHashMap;

public final class DownloadLooksConsumer implements Consumer {
    public final int variant;

    public final LookHandler.DownloadLooksCallback callback;
    public final ConcurrentHashMap lookInfos;
    public final ConcurrentHashMap lookDetails;

    public DownloadLooksConsumer(LookHandler.DownloadLooksCallback downloadLooksCallback, ConcurrentHashMap concurrentHashMap, ConcurrentHashMap concurrentHashMap2) {
        variant = 1;
        callback = downloadLooksCallback;
        lookInfos = concurrentHashMap;
        lookDetails = concurrentHashMap2;
    }

    public DownloadLooksConsumer(ConcurrentHashMap concurrentHashMap, LookHandler.DownloadLooksCallback downloadLooksCallback, ConcurrentHashMap concurrentHashMap2) {
        variant = 0;
        lookInfos = concurrentHashMap;
        callback = downloadLooksCallback;
        lookDetails = concurrentHashMap2;
    }

    @Override
    public final void accept(Object obj) {
        switch (variant) {
            case 0:
                Log.println(3, "LookHandler", "[downloadLooks] success, lookInfos.size=" + lookInfos.size());
                // The emitted value is ignored; the callback gets whatever the two maps hold at
                // this point.
                callback.onComplete(lookInfos, lookDetails);
                return;
            default:
                Throwable th = (Throwable) obj;
                // A SkipCallbackException marks cancellation, so the callback is not called; any
                // other error still calls onComplete with the maps as they stand rather than
                // reporting a failure.
                if (!(th instanceof SkipCallbackException)) {
                    Log.e("LookHandler", "[downloadLooks] shouldn't failed!!!", th);
                    callback.onComplete(lookInfos, lookDetails);
                    return;
                } else {
                    Log.w("LookHandler", "[downloadLooks] canceled.", th);
                    return;
                }
        }
    }
}
