/*
 * Turns domain list-page items into UI models, choosing the product form or the brand header form
 * by the item's subtype. Products get their SKU data and a second flag, seeded with false, wrapped
 * in Compose mutable state, so the screen can change them after mapping. The price is dropped when
 * showPrice is false. The color list puts the item's own color first, then its other color
 * variations.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist.mapper

import androidx.compose.runtime.mutableStateOf
import com.lanteren.android.presentation.model.common.toAssetUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.search.models.backgroundToDrawableRes
import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.productshortlist.PLPItem

fun PLPItem.toPLPItemUiModel(
    showPrice: Boolean
): PLPItemUiModel = when (val item = this) {
    is PLPItem.Product -> {
        PLPItemUiModel.ProductUiModel(
            data = mutableStateOf(item.toSkuDataUiModel()),
            mutableStateOf(false),
            colorList = buildList {
                // If the item has no color, the list stays empty even when colorVariationList has
                // entries. Otherwise the item's own SKU and color come first. For example, a color
                // plus two variations gives three entries.
                item.color
                    ?.let {
                        val sku = SkuIdUiModel.from(item.sku)
                        add(
                            ProductVariationUiModel(
                                sku = sku,
                                characteristic = it.toProductShortCharacteristicUiModel()
                            )
                        )
                        addAll(
                            item.colorVariationList.map { variation -> variation.toProductVariationUiModel() }
                        )
                    }
            },
            price = item.price.takeIf { showPrice }?.toProductShortPriceUiModel(),
            commercialTags = item.tags,
            isVATIncluded = item.isVATIncluded
        )
    }

    is PLPItem.BrandContentHeader -> {
        // A header's SKU is optional and stays null when the domain item has none.
        PLPItemUiModel.BrandContentHeaderUiModel(
            asset = item.asset.toAssetUiModel(),
            sku = item.sku?.let { SkuIdUiModel.from(it) }
        )
    }
}

/**
 * Builds the display data for the product's current SKU and maps the background to a drawable
 * resource through backgroundToDrawableRes. It can be called on its own, and toPLPItemUiModel
 * wraps its result in mutable state. When id is null, productId is null too, and so is
 * wishlistState. When id is set, the second wishlist flag always starts false.
 */
fun PLPItem.Product.toSkuDataUiModel(): PLPItemUiModel.ProductUiModel.SkuDataUiModel {
    return PLPItemUiModel.ProductUiModel.SkuDataUiModel(
        sku = SkuIdUiModel.from(sku),
        productId = id?.let { ProductIdUiModel(it.id) },
        name = name,
        mainAsset = mainAsset.toAssetUiModel(),
        assetList = assetList.map(Asset::toAssetUiModel),
        background = backgroundToDrawableRes(background),
        // Wishlist state is only kept for products that have an id
        wishlistState = mutableStateOf(
            PLPItemUiModel.ProductUiModel.SkuDataUiModel.PLPWishlistStateUiModel(
                isInWishlist = isInWishlist,
                false
            )
        ).takeIf { id != null },
        isArAvailable = isArAvailable,
        isTryOnAvailable = isTryOnAvailable,
        isPersonalizationAvailable = isPersonalizationAvailable
    )
}
