/*
 * Computes the effect ids held in the applier's hand AR parameters, either as-is or reduced to
 * product ids whose SKU passes the product mask. Both modes read handArParameters when call runs
 * and pass the stored flag to NailVtoApplierImpl.getEffectIds. Mode 0 then filters the entries and
 * wraps each one that survives as a ProductId.
 */
package com.renvivel.perfectlib;

import com.torletro.clgpuimage.hand.CLHandARFilter;
import com.renvivel.common.utility.Log;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class NailProductIdsCallable implements Callable {
    public final int mode;
    public final NailVtoApplierImpl applier;
    public final boolean applyFilter;

    /**
     * The flag applyFilter is passed to getEffectIds; mode 0 filters the results further on
     * its own.
     */
    public NailProductIdsCallable(NailVtoApplierImpl applier, boolean applyFilter, int mode) {
        this.mode = mode;
        this.applier = applier;
        this.applyFilter = applyFilter;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                NailVtoApplierImpl applier = this.applier;
                // Read when call runs, not at construction, so the result reflects the parameters
                // at that moment.
                CLHandARFilter.HandARParameters parameters = applier.handArParameters;
                List effectIds = NailVtoApplierImpl.getEffectIds(this.applyFilter, parameters);
                ImmutableList.Builder builder = new ImmutableList.Builder<>();
                // The cast requires getEffectIds to return an ImmutableList; iteration keeps its
                // order, and a duplicate entry appears twice in the output if it passes the mask.
                Iterator iterator = ((ImmutableList) effectIds).listIterator(0);
                while (iterator.hasNext()) {
                    EffectId effectId = (EffectId) iterator.next();
                    // Entries whose productGuid equals "N/A" are dropped before the mask lookup,
                    // with no log line.
                    if (!"N/A".equals(effectId.productGuid)) {
                        String productGuid = effectId.productGuid;
                        Set productMask = SkuHandler.getProductMask(productGuid);
                        String skuGuid = effectId.skuGuid;
                        // SKUs outside the product mask are left out of the result.
                        if (!productMask.contains(skuGuid)) {
                            String message = ("[getProductIds] Filter out SKU by product mask. productGuid=" + productGuid + ", skuGuid=" + skuGuid);
                            Log.h(3, applier.tag, message);
                        } else {
                            builder.add(new ProductId(effectId));
                        }
                    }
                }
                return builder.build();
            }
            // Every mode other than 0 returns the lookup result directly, with no "N/A" or mask
            // filtering.
            default: {
                CLHandARFilter.HandARParameters parameters = this.applier.handArParameters;
                return NailVtoApplierImpl.getEffectIds(this.applyFilter, parameters);
            }
        }
    }
}
