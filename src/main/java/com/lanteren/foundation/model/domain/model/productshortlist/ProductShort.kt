/*
 * Condensed product record held in list sections, carrying assets, variations, price and feature
 * flags. All properties are read-only vals, so changed values come from copy().
 */
package com.lanteren.foundation.model.domain.model.productshortlist

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.product.virtualtryon.VirtualTryOn
import com.lanteren.foundation.model.domain.model.wishlist.WishlistItemId

/**
 * Every non-null field must be supplied on construction; id, category, color, launchDate,
 * wishListItemId, price and virtualTryOn are nullable, so consumers must handle their absence.
 */
data class ProductShort(
    val id: ProductId?,
    val name: String,
    val mainAsset: Asset,
    val category: String?,
    val sku: SkuId,
    val colorVariationList: List<ProductVariation>,
    val color: ProductShortCharacteristic?,
    val showARModel: Boolean,
    val type: String,
    val assetList: List<Asset>,
    val background: ProductBackground,
    val tags: List<String>,
    val launchDate: String?,
    val wishListItemId: WishlistItemId?,
    val price: ProductShortPrice?,
    val isPersonalizationAvailable: Boolean,
    val virtualTryOn: VirtualTryOn?,
    val isBackInStockEnabled: Boolean
)
