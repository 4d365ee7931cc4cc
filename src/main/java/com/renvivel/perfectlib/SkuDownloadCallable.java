/*
 * Downloads one SkuDataForProtocol component and returns its id. Each kind checks the cancelable,
 * logs the start under a tag for its caller, then chains the download with success and failure
 * loggers. Kinds 0 and 1 also route a failure through a DownloadErrorMapper. The result is awaited
 * through MoreFutures.getUnchecked, so call blocks until the chain ends.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleResumeNext;

import java.util.concurrent.Callable;

public final class SkuDownloadCallable implements Callable<String> {
    public final int kind;
    public final DownloadTaskCancelable cancelable;
    public final SkuDataForProtocol.DownloadComponent component;

    public SkuDownloadCallable(DownloadTaskCancelable cancelable, SkuDataForProtocol.DownloadComponent component, int kind) {
        this.kind = kind;
        this.cancelable = cancelable;
        this.component = component;
    }

    @Override
    public String call() {
        final DownloadTaskCancelable cancelable = this.cancelable;
        String str;
        switch (kind) {
            case 0:
                // Runs before the download starts, and the same cancelable is handed to download.
                cancelable.throwIfCanceled();
                final SkuDataForProtocol.DownloadComponent component2 = this.component;
                Log.log(3, "SkuHandler", "[getListBySyncServerProtocol] Start download component=" + component2.getId());
                // The download only signals completion; toSingleDefault turns that completion into
                // the component id, which becomes the returned value.
                Single single = component2.download("", NetworkTaskManager.TaskPriority.LOW, cancelable)
                        .doOnComplete(new DownloadSuccessLogger(component2, 0))
                        .doOnError(new DownloadFailureLogger(component2, 0))
                        .toSingleDefault(component2.getId());
                DownloadErrorMapper errMapper = new DownloadErrorMapper(component2, 0);
                // SingleResumeNext hands an error to errMapper and subscribes to the Single it
                // returns, so that Single's value is returned in place of the failure.
                String returnMe = (String) MoreFutures.getUnchecked(new SingleResumeNext<>(single, errMapper).toFuture());
                return returnMe;
            // Same as kind 0 except for the log tag and the kind passed to the loggers and mapper;
            // the result leaves through str instead of a direct return.
            case 1:
                cancelable.throwIfCanceled();
                final SkuDataForProtocol.DownloadComponent component3 = this.component;

                Log.log(3, "SkuHandler", "[syncServerByProtocol] Start download component=" + component3.getId());
                final Single single2 = component3.download("", NetworkTaskManager.TaskPriority.LOW, cancelable)
                        .doOnComplete(new DownloadSuccessLogger(component3, 1))
                        .doOnError(new DownloadFailureLogger(component3, 1))
                        .toSingleDefault(component3.getId());
                final DownloadErrorMapper function = new DownloadErrorMapper(component3, 1);
                str = (String) MoreFutures.getUnchecked(new SingleResumeNext<>(single2, function).toFuture());
                break;
            default:
                cancelable.throwIfCanceled();
                final SkuDataForProtocol.DownloadComponent component4 = this.component;

                Log.log(3, "SkuHandler", "Start download component=" + component4.getId());
                Single single3 = component4.download("", NetworkTaskManager.TaskPriority.LOW, cancelable)
                        .doOnComplete(new DownloadSuccessLogger(component4, 2))
                        .doOnError(new DownloadFailureLogger(component4, 2))
                        .toSingleDefault(component4.getId());
                // With no resume step here, a failed download reaches getUnchecked as an error
                // instead of being mapped.
                str = (String) MoreFutures.getUnchecked(single3.toFuture());
                break;
        }

        return str;
    }
}
