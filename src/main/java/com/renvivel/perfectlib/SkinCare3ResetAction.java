/*
 * When run, resets one piece of a SkinCare3RecommendationHandler's shared state, chosen by the
 * kind given at construction.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Action;

public final class SkinCare3ResetAction implements Action {
    public final int kind;
    public final SkinCare3RecommendationHandler handler;

    public SkinCare3ResetAction(SkinCare3RecommendationHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kinds 0 and 1 both clear the pending value; any other kind instead marks the handler
            // as no longer in progress.
            case 0:
                handler.pendingValue.set(null);
                return;
            case 1:
                handler.pendingValue.set(null);
                return;
            default:
                handler.inProgress.set(false);
                return;
        }
    }
}
