package com.lanteren.android.presentation.screen.wishlist

/**
 * One-off events of the wishlist screen: a native share to open, or a product just removed.
 */
sealed interface WishlistEvent {
    data class Share(val title: String, val text: String) : WishlistEvent
    data class DeleteProduct(val sku: String) : WishlistEvent
}

/**
 * Outcome of sharing a wishlist by e-mail.
 */
data class SharedEvent(val isSuccess: Boolean)
