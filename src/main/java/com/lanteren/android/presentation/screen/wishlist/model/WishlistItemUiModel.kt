package com.lanteren.android.presentation.screen.wishlist.model

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Represents the UI model for an item in the wishlist.
 * This data class contains details about a wishlist item to be displayed in the UI.
 *
 * @property identifier The internal id of the wishlist item.
 * @property skuId The stock keeping unit (SKU) identifier of the item.
 * @property name The name of the item.
 * @property image The image URL of the item.
 * @property price The price of the item.
 * @property isVisible The visibility state of the item.
 */
data class WishlistItemUiModel(
    val identifier: WishlistIdUiModel = WishlistIdUiModel.EMPTY,
    val skuId: SkuIdUiModel,
    val name: String,
    val image: String,
    val price: String,
    val isVisible: Boolean = true,
) {
    /** The SKU id as its (boxed) model, for Java callers that can't name the value class's accessors. */
    fun skuIdModel(): Any = skuId
}
