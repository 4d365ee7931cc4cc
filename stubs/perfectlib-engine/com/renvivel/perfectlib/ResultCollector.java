// Stand-in for the try-on SDK's ResultCollector, which the tree does not hold: gathers the outcome
// of a SKU set check into the status map, marking the failed SKUs' sets as not found.
package com.renvivel.perfectlib;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.Set;

public final class ResultCollector implements Function {
    public final Set failedSkus;
    public final Map skuSetsBySku;
    public final Map skuSetMap;
    public final Map statusMap;

    public ResultCollector(Set failedSkus, Map skuSetsBySku, Map skuSetMap, Map statusMap) {
        this.failedSkus = failedSkus;
        this.skuSetsBySku = skuSetsBySku;
        this.skuSetMap = skuSetMap;
        this.statusMap = statusMap;
    }

    @Override
    public final Object apply(Object results) {
        for (Object sku : failedSkus) {
            final Object skuSet = skuSetsBySku.get(sku);
            if (skuSet != null) {
                statusMap.put(skuSet, MakeupItemStatus.NOT_FOUND);
            }
        }
        return Single.just(statusMap);
    }
}
