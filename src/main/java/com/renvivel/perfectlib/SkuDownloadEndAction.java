/*
 * Logs under the SkuCacheStrategyHelper tag that a SKU download has ended, naming the SKU by its
 * skuGUID.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import io.reactivex.functions.Action;

public final class SkuDownloadEndAction implements Action {
    public final Sku2 sku;
    public final int kind;

    public SkuDownloadEndAction(Sku2 sku2, int kind) {
        this.kind = kind;
        this.sku = sku2;
    }

    @Override
    public final void run() {
        // Kind 0 marks the end of a downloadSku run and any other kind marks the end of a
        // downloadSkuByProtocolMethod run. In both cases sku must be non-null by the time run is
        // called.
        switch (this.kind) {
            case 0:
                com.renvivel.common.utility.Log.println(3, "SkuCacheStrategyHelper", new StringBuilder("[downloadSku] end id=").append(this.sku.skuGUID).toString());
                return;
            default:
                com.renvivel.common.utility.Log.println(3, "SkuCacheStrategyHelper", new StringBuilder("[downloadSkuByProtocolMethod] end id=").append(this.sku.skuGUID).toString());
                return;
        }
    }
}
