/*
 * Holds the full detail of one product as a single immutable value. It covers identity, price,
 * media, availability, dimensions and display flags, and sits beside a fixed ranking of size
 * labels that sorting code can use.
 */
package com.lanteren.foundation.model.domain.model.product

import com.lanteren.foundation.model.domain.model.product.availability.SkuAvailability
import com.lanteren.foundation.model.domain.model.product.universal.DigitalAssetProduct
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground

/**
 * Most parameters have no default, so even nullable ones such as caratSize must be passed. Only
 * isExclusive, backInStock and isDiamond (false) and assets (empty) can be left out. The generated
 * equals and copy work over all of them.
 */
data class ProductModel(
    val id: ProductId,
    val name: String,
    val sku: SkuId,
    val identifierKey: String,
    val mainImageUrl: String?,
    val isSellable: Boolean,
    val formattedPrice: String?,
    val mediaList: List<ProductMedia>,
    val description: String?,
    val detailedFeatures: String?,
    val url: String,
    val color: String?,
    val colorIconUrl: String?,
    val size: String?,
    val isMonogram: Boolean,
    val isEngraving: Boolean,
    val locateInStore: Boolean,
    val skuAvailability: SkuAvailability,
    val priceValue: Float?,
    val currency: String?,
    val recipeId: String?,
    val fluidProductId: String?,
    val showARModel: Boolean,
    val hideAddToWishlist: Boolean,
    val buyOnWebsiteOnly: Boolean,
    val depth: ProductDimension?,
    val height: ProductDimension?,
    val width: ProductDimension?,
    val backOrderDisclaimer: Boolean,
    val disclaimer: ProductDisclaimer?,
    val isExclusive: Boolean = false,
    val backInStock: Boolean = false,
    val caratSize: String?,
    val isDiamond: Boolean = false,
    val bundleSkuIds: List<SkuId>,
    val sylaLixEnabled: Boolean,
    val editoCta: String?,
    val editoDescription: String?,
    val editoTitle: String?,
    val productBackground: ProductBackground?,
    val assets: List<DigitalAssetProduct> = emptyList()
){
    /**
     * A label's rank is its index in the array, so "4S" comes first at 0 and "6L" last at 19. "S0"
     * falls between "S" and "M".
     */
    companion object{
        // Size labels in the order used for sorting
        val sortSizeArray = arrayOf(
            "4S", "XXXXS", "3S", "XXXS", "XXS", "XS", "S", "S0", "M", "M0", "L", "L0", "XL", "XXL", "XXXL", "3L",
            "XXXXL", "4L", "5L", "6L"
        )
    }

}
