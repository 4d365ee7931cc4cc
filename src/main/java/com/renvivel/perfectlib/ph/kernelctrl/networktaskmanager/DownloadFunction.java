/*
 * Rx function with two behaviours chosen by kind, where owner and argument change type with kind.
 * Kind 0 maps one guid to a Single that fetches the SKU through the owning DownloadMakeupHandle's
 * cache strategy, cancelable and priority. Any other kind finishes a prefetch batch: it marks the
 * SkuPrefetchMakeupHandle finished, updates filter guids inside a database transaction, and passes
 * on the first report.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.common.network.DownloadReport;
import com.renvivel.perfectlib.ApplyEffectUtility;
import com.renvivel.perfectlib.Configuration;
import com.renvivel.perfectlib.DownloadCacheStrategy;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class DownloadFunction implements Function {

    public final int kind;
    public final Object owner;
    public final Object argument;

    public DownloadFunction(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0: {
                String guid = (String) input;
                final DownloadMakeupHandle handle = (DownloadMakeupHandle) owner;
                final DownloadCacheStrategy strategy = handle.cacheStrategy;
                DownloadTaskCancelable cancelable = handle.cancelable;
                Configuration.ImageSource source = (Configuration.ImageSource) argument;
                final Single single = ApplyEffectUtility.useSkuByCacheStrategy(guid, strategy, source, cancelable, handle.priority, false, null);
                io.reactivex.internal.operators.single.SingleMap mapped =
                        new io.reactivex.internal.operators.single.SingleMap<>(single, new DownloadStepFunctions(4));
                // Errors become a result value built from the guid, so one failing guid does not
                // end the flatMap in ApplyEffectTask, and ResultConsumer sees every outcome.
                return new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(mapped, new DownloadResultFunction(guid, 0), null)
                        .doOnSuccess(new ResultConsumer(handle, 1));
            }
            default: {
                Object[] results = (Object[]) input;
                MakeupDownloadBatchFunction batchFunction = (MakeupDownloadBatchFunction) owner;
                SkuPrefetchMakeupHandle handle = batchFunction.params;
                // Checking cancellation and setting finished under the handle's lock makes them
                // one step for any code that synchronizes on the same lock. A cancelled future
                // aborts with SkipCallbackException before the database is touched.
                synchronized (handle.lock) {
                    if (handle.future.isCancelled()) {
                        throw new SkipCallbackException("Future had been cancelled.");
                    }
                    handle.finished = true;
                }

                Runnable update = new FilterGuidUpdater(batchFunction, (Pair) argument);
                DBUtility.runRunnableInTransaction(YMKDatabase.getWritableDatabase(), update);

                // Precondition: results holds at least one element and the first is a
                // CompleteReport, or this throws.
                return (DownloadReport.CompleteReport) results[0];
            }
        }
    }
}
