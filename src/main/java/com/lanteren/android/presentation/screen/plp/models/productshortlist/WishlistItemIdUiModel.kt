/*
 * Wraps a wishlist item's string id in its own type.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

data class WishlistItemIdUiModel(
    val id: String
)
