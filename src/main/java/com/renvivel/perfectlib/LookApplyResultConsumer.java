/*
 * Routes the value emitted by an RxJava look-apply task to a DownloadAndApplyCallback, with mode
 * choosing both how the value is read and which log text is written. Even modes 0 to 14 handle
 * success: modes 0 to 6 expect an ApplyEffectCtrl.Configuration and report onSuccess(null), while
 * modes 8 to 14 expect a Bitmap and pass it on. Odd modes, and any value outside 0 to 14, handle
 * errors and expect a Throwable. A SkipCallbackException is logged as a cancellation only, so the
 * callback hears nothing in that case.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import io.reactivex.functions.Consumer;

import java.util.concurrent.ThreadPoolExecutor;

// Handles the result of a look apply task; the mode selects the log message and the callback path.
public final class LookApplyResultConsumer implements Consumer {
    /**
     * Fixed at construction and read once per accept, so one instance acts as either a success or
     * an error consumer, never both; for example, modes 6 and 7 share the
     * downloadAndApplyLookInternal text under the MakeupCamInternal tag, 6 for success and 7 for
     * failure.
     */
    public final int mode;
    /**
     * Used only to build log messages: it is appended to each message text and never passed to the
     * callback.
     */
    public final String lookGuid;
    /**
     * Receives at most one onSuccess or onFailure per accept call; it is not null-checked, so it
     * must be non-null for every branch that reaches it.
     */
    public final VtoApplier.DownloadAndApplyCallback callback;

    /**
     * Stores the three values as given with no range check on mode, so any value above 14 or below
     * 0 selects the default error branch.
     */
    public LookApplyResultConsumer(String lookGuid, VtoApplier.DownloadAndApplyCallback callback, int mode) {
        this.mode = mode;
        this.lookGuid = lookGuid;
        this.callback = callback;
    }

    @Override
    public final void accept(Object result) {
        // Cases 0 and 4 are identical, as are 1 and 5; they differ from cases 2 and 3 only by the
        // "(mapping)" marker in the log text.
        switch (this.mode) {
            case 0: {
                // The cast checks that the emitted value is a Configuration and throws
                // ClassCastException otherwise; the configuration is not forwarded, so onSuccess
                // receives null in modes 0 to 6.
                ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) result;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                com.renvivel.common.utility.Log.println(3, "MakeupCamInternal", new StringBuilder("[applyLookByGuid] Look applied (mapping). lookGuid=").append(this.lookGuid).toString());
                this.callback.onSuccess(null);
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) result;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                // Per the log text, a SkipCallbackException stands for a cancelled task and
                // bypasses onFailure; any other Throwable is logged as an error and reported to
                // the callback.
                if (!(throwable instanceof SkipCallbackException)) {
                    Log.e("MakeupCamInternal", "[applyLookByGuid] onFailure (mapping). lookGuid=".concat(this.lookGuid), throwable);
                    this.callback.onFailure(throwable);
                    return;
                }
                // Cancellation ends here with no callback, so whoever waits on the callback gets
                // neither onSuccess nor onFailure for a skipped task.
                Log.c("MakeupCamInternal", "[applyLookByGuid] task canceled (mapping). lookGuid=".concat(this.lookGuid), throwable);
                return;
            }
            case 2: {
                ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) result;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                com.renvivel.common.utility.Log.println(3, "MakeupCamInternal", new StringBuilder("[applyLookByGuid] Look applied. lookGuid=").append(this.lookGuid).toString());
                this.callback.onSuccess(null);
                return;
            }
            case 3: {
                Throwable throwable = (Throwable) result;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                if (!(throwable instanceof SkipCallbackException)) {
                    Log.e("MakeupCamInternal", "[applyLookByGuid] onFailure. lookGuid=".concat(this.lookGuid), throwable);
                    this.callback.onFailure(throwable);
                    return;
                }
                Log.c("MakeupCamInternal", "[applyLookByGuid] task canceled. lookGuid=".concat(this.lookGuid), throwable);
                return;
            }
            case 4: {
                ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) result;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                com.renvivel.common.utility.Log.println(3, "MakeupCamInternal", new StringBuilder("[applyLookByGuid] Look applied (mapping). lookGuid=").append(this.lookGuid).toString());
                this.callback.onSuccess(null);
                return;
            }
            case 5: {
                Throwable throwable = (Throwable) result;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                if (!(throwable instanceof SkipCallbackException)) {
                    Log.e("MakeupCamInternal", "[applyLookByGuid] onFailure (mapping). lookGuid=".concat(this.lookGuid), throwable);
                    this.callback.onFailure(throwable);
                    return;
                }
                Log.c("MakeupCamInternal", "[applyLookByGuid] task canceled (mapping). lookGuid=".concat(this.lookGuid), throwable);
                return;
            }
            case 6: {
                ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) result;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                // This message names downloadAndApplyLookInternal instead of applyLookByGuid; the
                // callback path is the same as in modes 0, 2 and 4.
                com.renvivel.common.utility.Log.println(3, "MakeupCamInternal", new StringBuilder("[downloadAndApplyLookInternal] Look applied. lookGuid=").append(this.lookGuid).toString());
                this.callback.onSuccess(null);
                return;
            }
            case 7: {
                Throwable throwable = (Throwable) result;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                if (!(throwable instanceof SkipCallbackException)) {
                    Log.e("MakeupCamInternal", "[downloadAndApplyLookInternal] onFailure. lookGuid=".concat(this.lookGuid), throwable);
                    this.callback.onFailure(throwable);
                    return;
                }
                Log.c("MakeupCamInternal", "[downloadAndApplyLookInternal] task canceled. lookGuid=".concat(this.lookGuid),
                        throwable);
                return;
            }
            case 8: {
                // From mode 8 upward the log tag becomes PhotoMakeupInternal, and success yields a
                // Bitmap that is handed to onSuccess unchanged.
                Bitmap bitmap = (Bitmap) result;
                int n = PhotoMakeupInternal.ZERO;
                Log.h(3, "PhotoMakeupInternal", "[applyLookByGuid] Look applied (mapping). lookGuid=".concat(this.lookGuid));
                this.callback.onSuccess(bitmap);
                return;
            }
            case 9: {
                Throwable throwable = (Throwable) result;
                int n = PhotoMakeupInternal.ZERO;
                if (!(throwable instanceof SkipCallbackException)) {
                    Log.e("PhotoMakeupInternal", "[applyLookByGuid] onFailure (mapping). lookGuid=".concat(this.lookGuid), throwable);
                    this.callback.onFailure(throwable);
                    return;
                }
                Log.c("PhotoMakeupInternal", "[applyLookByGuid] task canceled (mapping). lookGuid=".concat(this.lookGuid),
                        throwable);
                return;
            }
            case 10: {
                Bitmap bitmap = (Bitmap) result;
                int n = PhotoMakeupInternal.ZERO;
                Log.h(3, "PhotoMakeupInternal", "[applyLookByGuid] Look applied. lookGuid=".concat(this.lookGuid));
                this.callback.onSuccess(bitmap);
                return;
            }
            case 11: {
                Throwable throwable = (Throwable) result;
                int n = PhotoMakeupInternal.ZERO;
                if (!(throwable instanceof SkipCallbackException)) {
                    Log.e("PhotoMakeupInternal", "[applyLookByGuid] onFailure. lookGuid=".concat(this.lookGuid), throwable);
                    this.callback.onFailure(throwable);
                    return;
                }
                Log.c("PhotoMakeupInternal", "[applyLookByGuid] task canceled. lookGuid=".concat(this.lookGuid), throwable);
                return;
            }
            case 12: {
                Bitmap bitmap = (Bitmap) result;
                int n = PhotoMakeupInternal.ZERO;
                // The photo branches log success through Log.h with argument 3, while the camera
                // branches use Log.println with the same argument.
                Log.h(3, "PhotoMakeupInternal",
                        "[downloadAndApplyLookInternal] Look applied (mapping). lookGuid=".concat(this.lookGuid));
                this.callback.onSuccess(bitmap);
                return;
            }
            case 13: {
                Throwable throwable = (Throwable) result;
                int n = PhotoMakeupInternal.ZERO;
                if (!(throwable instanceof SkipCallbackException)) {
                    Log.e("PhotoMakeupInternal",
                            "[downloadAndApplyLookInternal] onFailure (mapping). lookGuid=".concat(this.lookGuid), throwable);
                    this.callback.onFailure(throwable);
                    return;
                }
                Log.c("PhotoMakeupInternal",
                        "[downloadAndApplyLookInternal] task canceled (mapping). lookGuid=".concat(this.lookGuid), throwable);
                return;
            }
            case 14: {
                Bitmap bitmap = (Bitmap) result;
                int n = PhotoMakeupInternal.ZERO;
                Log.h(3, "PhotoMakeupInternal", "[downloadAndApplyLookInternal] Look applied. lookGuid=".concat(this.lookGuid));
                this.callback.onSuccess(bitmap);
                return;
            }
            // Reached for mode 15 and for every mode outside 0 to 14; the value must be a
            // Throwable, or the cast throws ClassCastException before anything is logged.
            default: {
                Throwable throwable = (Throwable) result;
                int n = PhotoMakeupInternal.ZERO;
                if (!(throwable instanceof SkipCallbackException)) {
                    Log.e("PhotoMakeupInternal", "[downloadAndApplyLookInternal] onFailure. lookGuid=".concat(this.lookGuid), throwable);
                    this.callback.onFailure(throwable);
                    return;
                }
                Log.c("PhotoMakeupInternal",
                        "[downloadAndApplyLookInternal] task canceled. lookGuid=".concat(this.lookGuid), throwable);
                return;
            }
        }
    }
}
