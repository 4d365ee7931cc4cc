/*
 * Returns the effect ids for an accessory applier's current effect, either as built or, in
 * non-zero modes, converted to product ids. The conversion drops entries whose product guid is
 * "N/A" and entries whose SKU guid is not in that product's mask from SkuHandler. Each SKU
 * filtered out is logged.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class ProductIdsCallable implements Callable {
    public final int context;
    public final AccessoryVtoApplierImpl applier;
    public final boolean cleared;

    public ProductIdsCallable(AccessoryVtoApplierImpl accessoryVtoApplier, boolean clearData, int flag) {
        this.context = flag;
        this.applier = accessoryVtoApplier;
        this.cleared = clearData;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.context) {
            case 0:
                return AccessoryVtoApplierImpl.buildEffectIdList(this.cleared, this.applier.currentEffect);
            default:
                AccessoryVtoApplierImpl accessoryVtoApplier = this.applier;
                List efIds = AccessoryVtoApplierImpl.buildEffectIdList(this.cleared, accessoryVtoApplier.currentEffect);
                ImmutableList.Builder<ProductId> builder = new ImmutableList.Builder<>();
                // The id list is cast to ImmutableList here, so this mode needs buildEffectIdList
                // to return one, or a ClassCastException is thrown.
                Iterator iterator = ((ImmutableList) efIds).listIterator(0);
                while (iterator.hasNext()) {
                    EffectId effectId = (EffectId) iterator.next();
                    if (!"N/A".equals(effectId.productGuid)) {
                        Set<String> productMask = SkuHandler.getProductMask(effectId.productGuid);
                        String skuGuid = effectId.skuGuid;
                        // For example, an effect with SKU guid B on a product whose mask holds
                        // only A is logged and skipped.
                        if (!productMask.contains(skuGuid)) {
                            Log.println(3, accessoryVtoApplier.logTag, "[getProductIds] Filter out SKU by product mask. productGuid=" + effectId.productGuid + ", skuGuid=" + skuGuid);
                        } else {
                            builder.add(new ProductId(effectId));
                        }
                    }
                }
                return builder.build();
        }
    }
}
