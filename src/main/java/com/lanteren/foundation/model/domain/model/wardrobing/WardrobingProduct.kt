package com.lanteren.foundation.model.domain.model.wardrobing

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShortCharacteristic
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShortPrice
import com.lanteren.foundation.model.domain.model.productshortlist.ProductVariation
import com.lanteren.foundation.model.domain.model.wishlist.WishlistItemId

/**
 * Only name and sku are required; every other field has a default except thumbnails, which must be
 * passed even if null. The defaults are not uniform: category, type and productId default to empty
 * values rather than null, so callers cannot tell "absent" from "blank" without checking both.
 */
public data class WardrobingProduct(
    /**
     * Product name.
     */
    public val name: String,

    /**
     * Product SKU.
     */
    public val sku: SkuId,

    /**
     * SDP type (Category).
     */
    public val category: String? = "",

    /**
     * Thumbnails of product.
     */
    public val thumbnails: List<Asset>?,

    /**
     * Selected color (Characteristics).
     */
    public val color: ProductShortCharacteristic? = null,

    /**
     * Product Id.
     */
    public val productId: ProductId? = ProductId(""),

    /**
     * Price of the product.
     */
    public val price: ProductShortPrice? = null,

    /**
     * Color available for the product (Product variation).
     */
    public val colorVariationList: List<ProductVariation>? = null,

    /**
     * Trigger 3D model.
     */
    public val showARModel: Boolean = false,

    /**
     * Wishlist item id.
     */
    public val wishlistItemId: WishlistItemId? = null,

    /**
     * Product type.
     */
    public val type: String? = "",

    /**
     * The interaction id
     */
    public val interactionId: String = ""
)
