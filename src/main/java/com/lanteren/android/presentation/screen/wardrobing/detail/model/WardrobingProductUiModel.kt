/*
 * Display model for one product in a wardrobing detail: name, SKU, category, thumbnails, optional
 * colour and price, colour variations, and wishlist, like, AR and catalogue flags.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.model

import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortCharacteristicUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortPriceUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistIdUiModel

/**
 * Only interactionId is a var, so it can be reassigned after construction. Because it is a
 * constructor property, reassigning it changes equals and hashCode, which affects any hash-based
 * collection holding the instance. Unless passed in, showARModel and isLiked are false,
 * wishlistItemId is null, and isAvailableInCatalog is true.
 */
data class WardrobingProductUiModel(
    val name: String,
    val sku: SkuIdUiModel,
    val category: String,
    val thumbnails: List<AssetUiModel>,
    val color: ProductShortCharacteristicUiModel?,
    val id: String,
    val price: ProductShortPriceUiModel?,
    val colorVariationList: List<ProductVariationUiModel>,
    val showARModel: Boolean = false,
    val wishlistItemId: WishlistIdUiModel? = null,
    val type: String,
    var interactionId: String,
    val isLiked: Boolean = false,
    val isAvailableInCatalog: Boolean = true
)
