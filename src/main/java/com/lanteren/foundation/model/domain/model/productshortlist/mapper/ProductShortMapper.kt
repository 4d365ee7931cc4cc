/*
 * Converts a product summary into a wardrobing product, copying every field one to one except the
 * thumbnails.
 */
package com.lanteren.foundation.model.domain.model.productshortlist.mapper

import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort
import com.lanteren.foundation.model.domain.model.wardrobing.WardrobingProduct

/**
 * Thumbnails are a new list with mainAsset first, followed by assetList, and the source list is
 * left unchanged.
 */
fun ProductShort.toWardrobingProduct(): WardrobingProduct = WardrobingProduct(
    thumbnails = assetList.toMutableList().apply { add(0, mainAsset) },
    name = this.name,
    category = this.category,
    sku = this.sku,
    color = this.color,
    productId = this.id,
    price = this.price,
    colorVariationList = this.colorVariationList,
    showARModel = this.showARModel,
    wishlistItemId = this.wishListItemId,
    type = this.type,
)
