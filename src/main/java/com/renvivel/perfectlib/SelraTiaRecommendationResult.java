/*
 * Public result that wraps a list of product sets, each holding a best match with optional
 * alternatives. The list is stored without copying, so getProductSets returns the caller's own
 * list object.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.List;

@Keep
@KeepPublicClassMembers
public final class SelraTiaRecommendationResult implements RecommendationResult {
    public final List<SelraTiaProductSet> productSets;

    public SelraTiaRecommendationResult(List<SelraTiaProductSet> productSets) {
        this.productSets = productSets;
    }

    public final List<SelraTiaProductSet> getProductSets() {
        return productSets;
    }
}
