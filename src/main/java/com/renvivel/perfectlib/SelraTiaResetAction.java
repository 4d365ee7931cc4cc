/*
 * Resets one piece of SelraTiaRecommendationHandler state when run: kind 0 clears the syncingTask
 * reference, and any other kind sets started back to false.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Action;

public final class SelraTiaResetAction implements Action {
    public final int kind;
    public final SelraTiaRecommendationHandler handler;

    public SelraTiaResetAction(SelraTiaRecommendationHandler selraTiaRecommendationHandler, int kind) {
        this.kind = kind;
        this.handler = selraTiaRecommendationHandler;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0:
                this.handler.syncingTask.set(null);
                return;
            default:
                this.handler.started.set(false);
                return;
        }
    }
}
