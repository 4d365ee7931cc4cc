/*
 * Defines the closed set of entries a product list can hold: a brand content header or a product.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground

/**
 * Because the interface is sealed, a when over PLPItem can cover both subtypes without an else
 * branch.
 */
sealed interface PLPItem {
    /**
     * A header entry that shows an asset; its sku may be null.
     */
    data class BrandContentHeader(
        val asset: Asset,
        val sku: SkuId?
    ) : PLPItem

    /**
     * The id may be null, but the sku may not. isInWishlist is the only var here, false unless
     * set, so it can change after the item is built.
     */
    data class Product(
        val id: ProductId?,
        val name: String,
        val sku: SkuId,
        val category: String?,
        val type: String?,
        val mainAsset: Asset,
        val assetList: List<Asset>,
        val colorVariationList: List<ProductVariation>,
        val color: ProductShortCharacteristic?,
        val tags: List<String>,
        val price: ProductShortPrice?,
        val isVATIncluded: Boolean,
        val background: ProductBackground,
        val launchDate: String?,
        val isArAvailable: Boolean,
        val isTryOnAvailable: Boolean,
        val isPersonalizationAvailable: Boolean,
        var isInWishlist: Boolean = false,
    ) : PLPItem
}
