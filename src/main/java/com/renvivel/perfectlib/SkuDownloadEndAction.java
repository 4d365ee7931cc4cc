package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import io.reactivex.functions.Action;

/**
 * Logs the end of a SKU download; kind 0 tags it as downloadSku, any other kind as
 * downloadSkuByProtocolMethod.
 */
public final class SkuDownloadEndAction implements Action {
    public final Sku2 sku;
    public final int kind;

    public SkuDownloadEndAction(Sku2 sku2, int kind) {
        this.kind = kind;
        this.sku = sku2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.google.android.filament.utils.a_2.u(new StringBuilder("[downloadSku] end id="), this.sku.skuGUID, 3,
                        "SkuCacheStrategyHelper");
                return;
            default:
                com.google.android.filament.utils.a_2.u(new StringBuilder("[downloadSkuByProtocolMethod] end id="),
                        this.sku.skuGUID, 3, "SkuCacheStrategyHelper");
                return;
        }
    }
}
