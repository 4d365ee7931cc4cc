/*
 * Reports a completed server sync, with the variant choosing how. Variant 0 posts a
 * LicenseProgressTask built from the callback and does not call the callback directly. The other
 * variants call onSuccess right away and differ only in their log tag.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import io.reactivex.functions.Action;

public final class SyncSuccessAction2 implements Action {
    public final RecommendationHandler.SyncServerCallback callback;
    public final int variant;

    public SyncSuccessAction2(RecommendationHandler.SyncServerCallback callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                {
                    // Variant 0 hands the callback to LicenseProgressTask with argument 1 through
                    // PfCommons.post instead of calling onSuccess here.
                    PfCommons.post(new LicenseProgressTask(callback, 1));
                    Log.println(3, "SelraTiaRecommendationHandler", "[syncServerInternal] succeeded");
                    return;
                }
            case 1:
                {
                    Log.println(3, "SelraTiaRecommendationHandler", "[syncServer] succeed");
                    // Variant 1 calls onSuccess on the current thread, right after logging.
                    callback.onSuccess();
                    return;
                }
            default:
                {
                    Log.println(3, "SkinCare3RecommendationHandler", "[syncServer] succeed");
                    callback.onSuccess();
                    return;
                }
        }
    }
}
