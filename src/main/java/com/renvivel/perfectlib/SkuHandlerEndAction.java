/*
 * Logs the end of a SkuHandler operation when run: caseId 0 marks the end of clearAll, and any
 * other value marks the end of getListBySyncServerInternal.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Action;

public final class SkuHandlerEndAction implements Action {
    public final int caseId;

    public SkuHandlerEndAction(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final void run() {
        switch(this.caseId) {
            case 0:
                Log.println(3, "SkuHandler", "clearAll ended.");
                break;
            default:
                Log.println(3, "SkuHandler", "[getListBySyncServerInternal] end");
        }

    }
}
