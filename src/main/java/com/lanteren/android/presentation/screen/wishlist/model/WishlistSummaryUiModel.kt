package com.lanteren.android.presentation.screen.wishlist.model

/**
 * WishlistSummaryUiModel class represents data about the wishlist item.
 *
 * @param size - how many items are in users wishlist.
 * @param lastItemImage - image of last item added into wishlist.
 */
data class WishlistSummaryUiModel(
    val size: Int = 0,
    val lastItemImage: String? = String()
)
