/*
 * Keyed section of products with image and display styles, an optional theme and an optional size
 * ratio. Each product pairs a SKU with an optional asset and optional details.
 */
package com.lanteren.foundation.model.domain.model.telnetix

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.SkuId

data class ProductsArticleSection(
    val key: String,
    val products: List<Product>?,
    val imageStyle: TelneTixProductImageStyle,
    val displayStyle: TelneTixProductDisplayStyle,
    val mainTheme: SectionTheme?,
    val ratio: TelneTixSizeCard?,
) : TelneTixSection() {
    data class Product(
        val sku: SkuId,
        val asset: Asset?,
        val info: ProductInfo? = null,
    )

    /**
     * Product details; both wishlist flags default to false when not given.
     */
    data class ProductInfo(
        val productId: ProductId?,
        val name: String?,
        val price: String?,
        val isInWishlist: Boolean = false,
        val wishlistIsLoading: Boolean = false,
    )
}
