package com.lanteren.foundation.model.domain.model.wishlist

import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * A single item of the user's wishlist.
 */
public data class WishlistItem(
    /**
     * The unique identifier of the wishlist item.
     */
    public val identifier: WishlistItemId,
    public val skuId: SkuId,
    public val name: String,
    public val image: String,
    public val price: String,
)
