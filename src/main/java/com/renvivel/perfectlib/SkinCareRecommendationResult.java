package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.ArrayList;
import java.util.List;

/**
 * The SKU recommendation result returned by SkinCare.
 */
@KeepPublicClassMembers
@Keep
public final class SkinCareRecommendationResult implements RecommendationResult {
    public final String extraInfo;
    public final ArrayList<SkinCareProduct> products;

    /**
     * The list is stored by reference, not copied, so changes the caller makes later show through
     * getProducts.
     */
    public SkinCareRecommendationResult(String extraInfo, ArrayList<SkinCareProduct> products) {
        this.products = products;
        this.extraInfo = extraInfo;
    }

    /**
     * Get the extra information
     * @return The extra infomation.
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Get the list of products.
     * @return The list of SkinCare products.
     */
    public List<SkinCareProduct> getProducts() {
        return products;
    }
}
