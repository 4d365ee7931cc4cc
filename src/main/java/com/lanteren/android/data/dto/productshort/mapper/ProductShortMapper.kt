/*
 * Converts product summary DTOs into domain ProductShort values, one at a time or as a nullable
 * list. toProductShort rebuilds nested characteristics, assets, price and try-on data and asks the
 * caller's lambda for the wishlist item id of the product's SKU; toProductShortList drops unusable
 * entries and delegates each remaining one to it.
 */
package com.lanteren.android.data.dto.productshort.mapper

import com.lanteren.android.data.dto.common.mapper.toAsset
import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.product.vto.mapper.toBeautyProductType
import com.lanteren.android.data.dto.productshort.ProductShortDto
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.product.virtualtryon.VirtualTryOn
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShortCharacteristic
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShortPrice
import com.lanteren.foundation.model.domain.model.productshortlist.ProductVariation
import com.lanteren.foundation.model.domain.model.wishlist.WishlistItemId

/**
 * getWishlistItemId is called exactly once, with this.sku; id is wrapped in ProductId only when
 * present, and a single tag becomes a one-element list while a null tag gives an empty list.
 */
internal fun ProductShortDto.toProductShort(
    getWishlistItemId: (id: SkuId) -> WishlistItemId?,
): ProductShort {
    // The background string is uppercased before valueOf; a null background falls back to DEFAULT,
    // but a string with no matching constant throws IllegalArgumentException instead of falling
    // back.
    return ProductShort(
        id = this.id?.let { ProductId(it) },
        name = this.name,
        mainAsset = this.mainAsset.toAsset(),
        category = this.category,
        sku = this.sku,
        // Only the variations other than the current product's own SKU
        colorVariationList = this.colorVariationList
            .filter { it.sku != this.sku }
            .map { variation ->
                ProductVariation(
                    sku = variation.sku,
                    characteristic = ProductShortCharacteristic(
                        name = variation.characteristic.name,
                        image = variation.characteristic.image.toAssetImage(),
                    ),
                )
            },
        color = this.color?.let { characteristic ->
            ProductShortCharacteristic(
                name = characteristic.name,
                image = characteristic.image.toAssetImage(),
            )
        },
        showARModel = this.showARModel,
        type = this.type,
        assetList = this.assetList.map { it.toAsset() },
        background = this.background
            ?.uppercase()
            ?.let { ProductBackground.valueOf(it) }
            ?: ProductBackground.DEFAULT,
        tags = this.tag?.let { listOf(it) } ?: emptyList(),
        launchDate = this.launchDate,
        wishListItemId = getWishlistItemId(this.sku),
        price = this.price?.let {
            // A missing price stays null; both fields are copied as received.
            ProductShortPrice(
                isVariable = it.isVariable,
                formattedValue = it.formattedValue,
            )
        },
        virtualTryOn = this.virtualTryOn?.let {
            VirtualTryOn(it.type.toBeautyProductType())
        },
        isBackInStockEnabled = this.backInStock,
        isPersonalizationAvailable = this.isCustomized,
    )
}

/**
 * A null list gives an empty list, and null elements or elements whose name is null are dropped
 * while kept entries stay in order; for example [named A, null, unnamed B] yields only A's
 * ProductShort, and the wishlist lookup runs for A alone.
 */
internal fun List<ProductShortDto?>?.toProductShortList(
    getWishlistItemId: (id: SkuId) -> WishlistItemId?,
): List<ProductShort> {
    return this?.mapNotNull {
        if (it?.name != null) it.toProductShort(getWishlistItemId) else null
    }
        ?: emptyList()
}
