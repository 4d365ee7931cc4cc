/*
 * Pairs a collection of SKU codes with an int limit as a Factory.Builder that has no fetch of its
 * own.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.SkuResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;

import java.util.Collection;
import java.util.Objects;

public final class SkuCodeLimitHolder extends Factory.Builder<SkuResponse> {

  public final Collection skuCodes;
  public final int limit;

  /**
   * The codes must be non-null and are kept by reference. limit is stored as given, including zero
   * or negative values.
   */
  public SkuCodeLimitHolder(Collection<String> skuCodes, int limit) {
    this.skuCodes = Objects.requireNonNull(skuCodes);
    this.limit = limit;
  }

}
