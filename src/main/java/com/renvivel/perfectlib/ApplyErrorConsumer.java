/*
 * Handles the error signal of an RxJava SKU download-and-apply pipeline. The mode only picks the
 * log tag: 0 logs under the camera tag, and any other value logs under the photo tag. Both
 * branches treat a SkipCallbackException as a cancellation, which is logged as a warning and never
 * reaches the callback. Any other throwable is logged as an error and passed to
 * callback.onFailure. The vtoSettings list appears only in the log text.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.google.common.collect.Iterables;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class ApplyErrorConsumer implements Consumer {
    /**
     * Chooses only the log tag: 0 uses MakeupCamInternal, and every other value uses
     * PhotoMakeupInternal. The handling is otherwise identical.
     */
    public final int mode;
    public final List vtoSettings;
    public final VtoApplier.ApplyCallback callback;

    public ApplyErrorConsumer(final List vtoSettings, VtoApplier.ApplyCallback callback, final int mode) {
        this.mode = mode;
        this.vtoSettings = vtoSettings;
        this.callback = callback;
    }

    @Override
    public final void accept(final Object obj) {
        VtoApplier.ApplyCallback callback = this.callback;
        List vtoSettings = this.vtoSettings;
        int mode = this.mode;
        // The consumer is used as an error handler, so the incoming object is always cast to
        // Throwable; any other type would throw ClassCastException here.
        Throwable throwable = (Throwable)obj;

        switch(mode) {
            case 0:
                final ThreadPoolExecutor sharedExecutor = MakeupCamInternal.sharedExecutor;
                // A cancellation does not reach the caller. Only a warning is logged, so onFailure
                // runs only for genuine failures.
                if (throwable instanceof SkipCallbackException) {
                    Log.warn("MakeupCamInternal", "[downloadAndApplySkusInternal] task canceled. vtoSettings=" + Iterables.toString(vtoSettings), throwable);
                } else {
                    Log.e("MakeupCamInternal", "[downloadAndApplySkusInternal] onFailure. vtoSettings=" + Iterables.toString(vtoSettings), throwable);
                    callback.onFailure(throwable);
                }
                return;

            default:
                int downloadSkusZERO = PhotoMakeupInternal.ZERO;
                if (throwable instanceof SkipCallbackException) {
                    Log.warn("PhotoMakeupInternal", "[downloadAndApplySkusInternal] task canceled. vtoSettings=" + Iterables.toString(vtoSettings), throwable);
                } else {
                    Log.e("PhotoMakeupInternal", "[downloadAndApplySkusInternal] onFailure. vtoSettings=" + Iterables.toString(vtoSettings), throwable);
                    callback.onFailure(throwable);
                }
                return;
        }
    }
}
