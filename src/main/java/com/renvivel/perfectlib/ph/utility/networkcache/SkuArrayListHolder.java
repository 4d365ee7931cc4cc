/*
 * Holds a list of SKU codes as a Factory.Builder that has no fetch method of its own.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.SkuResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;

import java.util.ArrayList;
import java.util.List;

public final class SkuArrayListHolder extends Factory.Builder<SkuResponse> {

  public final ArrayList skuList;

  public SkuArrayListHolder(List<String> skuCodes) {
    // Copying means later changes to the caller's list don't reach this builder, and a null list
    // throws NullPointerException.
    this.skuList = new ArrayList(skuCodes);
  }

}
