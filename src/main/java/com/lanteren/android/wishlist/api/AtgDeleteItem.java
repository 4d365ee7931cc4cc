/*
 * Wraps one gift item id, which Gson writes under the key removeGiftitemId.
 */
package com.lanteren.android.wishlist.api;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AtgDeleteItem implements Serializable
{
    @SerializedName("removeGiftitemId")
    private final String giftItemIdValue;

    public AtgDeleteItem(final String giftItemId)
    {
        giftItemIdValue = giftItemId;
    }

    /**
     * Returns the gift item id passed to the constructor.
     */
    public String getRepositoryId()
    {
        return giftItemIdValue;
    }
}
