/*
 * Routes the outcome of a reshape-intensities request to its callback. Modes 0 and 1 handle
 * success and failure for the camera path, logged under MakeupCamInternal, and modes 2 and any
 * higher value do the same for the photo path, logged under PhotoMakeupInternal.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class ReshapeIntensitiesConsumer implements Consumer {
    public final int mode;
    public final VtoApplier.ReshapeIntensitiesCallback callback;

    public ReshapeIntensitiesConsumer(VtoApplier.ReshapeIntensitiesCallback reshapeIntensitiesCallback, int mode) {
        this.mode = mode;
        this.callback = reshapeIntensitiesCallback;
    }

    @Override
    public final void accept(Object object) {
        VtoApplier.ReshapeIntensitiesCallback callback = this.callback;
        switch (this.mode) {
            case 0: {
                Map map = (Map) object;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                Log.println(3, "MakeupCamInternal", "[getReshapeIntensities] complete");
                // The intensity map goes to onSuccess untouched.
                callback.onSuccess(map);
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) object;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                // A SkipCallbackException marks a canceled task: it is only logged as a warning
                // and the callback receives nothing, neither success nor failure. Any other
                // throwable is logged as an error and reaches onFailure.
                if (throwable instanceof SkipCallbackException) {
                    Log.warn("MakeupCamInternal", "[getReshapeIntensities] task canceled.", throwable);
                } else {
                    Log.error("MakeupCamInternal", "[getReshapeIntensities] failed", throwable);
                    callback.onFailure(throwable);
                }
                return;
            }
            case 2: {
                Map map = (Map) object;
                int taskId = PhotoMakeupInternal.ZERO;
                Log.println(3, "PhotoMakeupInternal", "[getReshapeIntensities] complete");
                callback.onSuccess(map);
                return;
            }
            default: {
                Throwable throwable = (Throwable) object;
                int taskId = PhotoMakeupInternal.ZERO;
                // Same cancellation rule as mode 1, applied to the photo path.
                if (throwable instanceof SkipCallbackException) {
                    Log.warn("PhotoMakeupInternal", "[getReshapeIntensities] task canceled.", throwable);
                } else {
                    Log.error("PhotoMakeupInternal", "[getReshapeIntensities] failed", throwable);
                    callback.onFailure(throwable);
                }
                return;
            }
        }
    }
}
