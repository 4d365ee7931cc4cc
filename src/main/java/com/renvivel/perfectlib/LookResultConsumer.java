/*
 * Reports the outcome of a jewelry look operation to a DownloadAndApplyCallback, as an RxJava
 * Consumer. The kind field decides both which operation name appears in the logs and how the
 * incoming value is read. Kinds 0 and 2 take an Optional bitmap and call onSuccess; kind 1 and any
 * other kind take a Throwable. Kinds 0 and 1 log under applyLookGuid, while 2 and every other kind
 * log under downloadAndApplyLook.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.google.common.base.Optional;
import io.reactivex.functions.Consumer;

public final class LookResultConsumer
        implements Consumer {
    public final int kind;
    public final JewelryVtoApplierImpl applier;
    public final String lookGuid;
    public final JewelryVtoApplier.DownloadAndApplyCallback callback;

    public LookResultConsumer(
            JewelryVtoApplierImpl applier,
            String lookGuid,
            JewelryVtoApplier.DownloadAndApplyCallback callback,
            int kind) {

        this.kind = kind;
        this.applier = applier;
        this.lookGuid = lookGuid;
        this.callback = callback;
    }

    @Override
    public final void accept(Object result) {
        Optional optional;
        Throwable error;
        switch (kind) {
            // Any kind other than 0, 1 or 2, for example 3, lands here and treats the value as a
            // download-and-apply error.
            default:
                error = (Throwable) result;
                // A SkipCallbackException marks a cancelled task, so it is only logged at debug
                // level and the callback is not told; only other errors reach onFailure.
                if ((error instanceof SkipCallbackException)) {
                    Log.debug(applier.name, "[downloadAndApplyLook] task canceled. lookGuid=" + lookGuid, error);
                } else {
                    Log.e(applier.name, "[downloadAndApplyLook] failed. lookGuid=" + lookGuid, error);
                    callback.onFailure(error);
                }
                break;
            case 2:
                optional = (Optional) result;
                Log.println(3, applier.name, "[downloadAndApplyLook] complete. lookGuid=" + lookGuid);
                // orNull turns an absent Optional into null, so onSuccess must handle a null
                // bitmap.
                callback.onSuccess((Bitmap) optional.orNull());
                break;
            case 1:
                error = (Throwable) result;
                if ((error instanceof SkipCallbackException)) {
                    Log.debug(applier.name, "[applyLookGuid] task canceled. lookGuid=" + lookGuid, error);
                } else {
                    Log.e(applier.name, "[applyLookGuid] failed. lookGuid=" + lookGuid, error);
                    callback.onFailure(error);
                }
                break;
            case 0:
                optional = (Optional) result;
                Log.println(3, applier.name, "[applyLookGuid] complete. lookGuid=" + lookGuid);
                callback.onSuccess((Bitmap) optional.orNull());
                break;

        }
    }
}
