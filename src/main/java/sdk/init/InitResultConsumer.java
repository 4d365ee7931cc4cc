/*
 * An RxJava Consumer that merges three callback bodies, chosen by the variant. Variant 0 logs the
 * end of SDK init and completes a Guava SettableFuture with the InitResponse. Variant 1 logs the
 * init failure and fails that future with the Throwable. Every other variant logs a failed
 * database insert for a BackgroundInfo, using its guid.
 */
package sdk.init;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Consumer;

/**
 * The accepted object is an InitResponse for variant 0 and a Throwable for all others.
 */
public final class InitResultConsumer implements Consumer {
    // selects which of the merged consumer bodies runs
    public final int variant;
    /**
     * A SettableFuture for variants 0 and 1, and a BackgroundInfo otherwise; a mismatch with the
     * variant throws ClassCastException.
     */
    public final Object target;

    public InitResultConsumer(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        Object target = this.target;
        switch (this.variant) {
            // Only logs. It neither rethrows nor completes any future.
            default: {
                Throwable throwable = (Throwable)object;
                com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo backgroundInfo = (com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo)target;
                Log.e("BackgroundDownloader", "[insertToDb] failed. guid=" + backgroundInfo.guid, throwable);
                return;
            }
            case 0: {
                InitResponse response = (InitResponse)object;
                Object handlerState = com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.SdkInitHandler.lock;
                Log.h(Log.DEBUG, "SDKInitHandler", "[startInit] Init end.");
                ((SettableFuture)target).set(response);
                return;
            }
            // Variant 1 falls out of the switch into the failure path below.
            case 1: 
        }
        // The parameter is reused to hold the Throwable; the cast fails fast if a non-Throwable
        // arrives.
        object = (Throwable)object;
        Object handlerState = com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.SdkInitHandler.lock;
        Log.e("SDKInitHandler", "[startInit] Init failed.", (Throwable)object);
        ((SettableFuture)target).setException((Throwable)object);
    }
}
