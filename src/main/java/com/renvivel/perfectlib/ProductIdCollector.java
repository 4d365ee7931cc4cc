/*
 * Callable that turns the applier's applied parameters into effect ids, passing
 * focusBlendingIncludeHidden through to toEffectIds. Mode 0 then maps each effect id to a
 * ProductId after checking it against its product's mask, while any other mode returns the effect
 * id list unchanged.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/** Returns the applied effect ids of a hand VTO applier, or in mode 0 the product ids allowed by the product mask. */
public final class ProductIdCollector implements Callable {
  public final int mode;
  public final HandVtoApplierImpl applier;
  public final boolean focusBlendingIncludeHidden;

  public ProductIdCollector(HandVtoApplierImpl applier, boolean focusBlendingIncludeHidden, int mode) {
    this.mode = mode;
    this.applier = applier;
    this.focusBlendingIncludeHidden = focusBlendingIncludeHidden;
  }

  @Override
  public Object call() {
    switch (mode) {
      case 0: {
        List effectIds = this.applier.toEffectIds(this.applier.appliedParameters, this.focusBlendingIncludeHidden);
        ImmutableList.Builder<ProductId> builder = new ImmutableList.Builder<>();
        // The result is cast to ImmutableList, so toEffectIds must return one here or the cast
        // throws ClassCastException.
        Iterator iterator = ((ImmutableList) effectIds).listIterator(0);
        while (iterator.hasNext()) {
          EffectId effectId = (EffectId) iterator.next();
          // Entries whose productGuid is "N/A" are dropped without a log line; kept entries stay
          // in input order.
          if (!"N/A".equals(effectId.productGuid)) {
            Set productMask = SkuHandler.getProductMask(effectId.productGuid);
            // A SKU missing from its product's mask is logged and skipped rather than failing the
            // whole call.
            if (!productMask.contains(effectId.skuGuid)) {
              String msg = "[getProductIds] " + "Filter out SKU by product mask. productGuid=" + effectId.productGuid + ", skuGuid=" + effectId.skuGuid;
              Log.println(3, this.applier.tag, msg);
            } else {
              builder.add(new ProductId(effectId));
            }
          }
        }

        return builder.build();
      }
      default:
        return this.applier.toEffectIds(this.applier.appliedParameters, this.focusBlendingIncludeHidden);
    }
  }
}
