/*
 * Handles the outcome of a SKU download for a fixed SKU, with the variant choosing the role.
 * Variant 0 treats the value as an error: it logs a warning and removes the SKU's cache-strategy
 * entry. Variant 1 takes the downloaded Sku and only logs completion, and any other variant logs a
 * failure at debug level.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.google.common.collect.ImmutableSet;
import io.reactivex.functions.Consumer;

public final class SkuDownloadResultConsumer implements Consumer {
    public final Sku sku;
    public final int variant;

    public SkuDownloadResultConsumer(Sku sku, int variant) {
        this.variant = variant;
        this.sku = sku;
    }

    @Override
    public final void accept(Object value) {
        // The guid that is logged and removed comes from the SKU given at construction, not from
        // the incoming value.
        Sku sku = this.sku;
        switch (this.variant) {
            case 0:
                {
                    Throwable error = (Throwable) value;
                    Log.warn("SkuCacheStrategyHelper", " remove CacheStrategyForCacheFirstThenUpdate table guid=" + sku.getSkuGuid(), error);
                    // Only variant 0 changes stored state; the other variants only log.
                    SkuCacheStrategyHelper.removeCacheStrategy(sku.getSkuGuid());
                    return;
                }
            case 1:
                {
                    // A value that is not a Sku here throws ClassCastException, just as a
                    // non-Throwable does in the error variants.
                    Sku downloadedSku = (Sku) value;
                    ImmutableSet modes = ApplyEffectUtility.skinAndTeethModes;
                    Log.println(3, "ApplyEffectUtility", "downloadThenUpdateOnNextSdkInit task done, guid=" + sku.getSkuGuid());
                    return;
                }
            default:
                {
                    Throwable error = (Throwable) value;
                    ImmutableSet modes = ApplyEffectUtility.skinAndTeethModes;
                    Log.d("ApplyEffectUtility", "downloadThenUpdateOnNextSdkInit failed, guid=" + sku.getSkuGuid());
                    return;
                }
        }
    }
}
