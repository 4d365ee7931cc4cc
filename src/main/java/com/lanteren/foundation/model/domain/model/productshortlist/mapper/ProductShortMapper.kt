package com.lanteren.foundation.model.domain.model.productshortlist.mapper

import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort
import com.lanteren.foundation.model.domain.model.wardrobing.WardrobingProduct

/**
 * The main asset is put first, so the list holds one more item than assetList; e.g. two assets
 * give three. The source list is copied, not changed.
 */
fun ProductShort.toWardrobingProduct(): WardrobingProduct = WardrobingProduct(
    assetList = assetList.toMutableList().apply { add(0, mainAsset) },
    name = this.name,
    categoryList = this.category,
    sku = this.sku,
    color = this.color,
    id = this.id,
    price = this.price,
    colorVariationList = this.colorVariationList,
    showARModel = this.showARModel,
    wishListItemId = this.wishListItemId,
    type = this.type,
)
