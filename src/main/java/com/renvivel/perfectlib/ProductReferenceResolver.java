/*
 * Expands a map of product payloads by fetching products that the payloads reference but the map
 * lacks, then merging the fetched ones with ProductMapMerger. context is the current depth of this
 * expansion and bounds how far it goes.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ProductReferenceResolver implements Function {
    public final int context;

    public ProductReferenceResolver(int position) {
        this.context = position;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object object) {
        Map map = (Map) object;
        // Missing ids are gathered in iteration order with no de-duplication, so an id referenced
        // by two payloads is listed twice.
        ArrayList value = new ArrayList();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Iterator iterator2 = ((com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.ProductIdsResponse.ProductPayload) ((Map.Entry) iterator.next()).getValue()).getReferencedProductIds().iterator();
            while (iterator2.hasNext()) {
                String key = (String) iterator2.next();
                if (!map.containsKey(key)) {
                    value.add(key);
                }
            }
        }
        if (value.isEmpty()) {
            return Single.just(map);
        }
        int num3;
        num3 = this.context;
        // Stop resolving after 10 nested levels of references
        if (num3 < 10) {
            // At depth 9 the fetch is made with 10, and an instance holding 10 or more returns the
            // map unchanged with a warning instead.
            num3++;
            Single upstream = SkinCare3RecommendationHandler.fetchProducts(num3, value);
            ProductMapMerger mapper = new ProductMapMerger(map, 0);
            return new SingleFlatMap(upstream, mapper);
        }
        Log.println(5, "SkinCare3RecommendationHandler", "Product has recursive reference?");
        return Single.just(map);
    }
}
