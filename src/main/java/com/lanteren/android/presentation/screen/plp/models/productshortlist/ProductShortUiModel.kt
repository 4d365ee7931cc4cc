/*
 * Describes one product in a product list as immutable display data. It combines the main asset
 * and asset list, color variations, and an optional color and price from the sibling models, with
 * flags for AR, personalization and back-in-stock.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.VirtualTryOnUiModel

/**
 * The id is internal, so only code in the same module can read it, and it may be null while sku is
 * always required.
 */
data class ProductShortUiModel(
    internal val id: ProductIdUiModel?,
    val name: String,
    val mainAsset: AssetUiModel,
    val category: String?,
    val sku: SkuIdUiModel,
    val colorVariationList: List<ProductVariationUiModel>,
    val color: ProductShortCharacteristicUiModel?,
    val showARModel: Boolean,
    val type: String,
    val assetList: List<AssetUiModel>,
    val background: ProductBackgroundUiModel,
    val tags: List<String>,
    val launchDate: String?,
    val wishListItemId: WishlistItemIdUiModel?,
    val price: ProductShortPriceUiModel?,
    val isPersonalizationAvailable: Boolean,
    val virtualTryOn: VirtualTryOnUiModel?,
    val isBackInStockEnabled: Boolean
)
