/*
 * Carries a product id and catalog reference, which Gson serializes under the keys productId and
 * catalogRefId.
 */
package com.lanteren.android.wishlist.api;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AtgAddItem implements Serializable
{
    @SerializedName("productId")
    private final String productId;

    /**
     * Stored as productRef but written to JSON as catalogRefId.
     */
    @SerializedName("catalogRefId")
    private final String productRef;

    public AtgAddItem(final String productId, final String productRef)
    {
        this.productId = productId;
        this.productRef = productRef;
    }
}
