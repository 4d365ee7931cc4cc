/*
 * Maps a ProductShort into the add-to-cart UI model, with availability given by the caller rather
 * than read from the product.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort

fun ProductShort.toBeautyAddToCartUiModel(available: Boolean): BeautyAddToCartUiModel {
    val skuId = SkuIdUiModel.checkUiModelId(sku.id)
    // A missing image or price becomes an empty string, while a missing color stays null.
    val imageUrl: String = mainAsset.image?.url.orEmpty()
    val colorName: String? = color?.name
    val formattedPrice: String = price?.formattedValue.orEmpty()

    return BeautyAddToCartUiModel(
        sku = skuId,
        name = name,
        imageUrl = imageUrl,
        color = colorName,
        price = formattedPrice,
        available = available,
        isBackInStockEnabled = isBackInStockEnabled
    )
}
