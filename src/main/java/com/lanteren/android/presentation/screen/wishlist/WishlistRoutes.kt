/*
 * Two serializable singleton route values, Wishlist and Share, grouped under one sealed type.
 */
package com.lanteren.android.presentation.screen.wishlist

import kotlinx.serialization.Serializable

/**
 * Being sealed, a when over these routes covers both objects without an else branch.
 */
sealed class WishlistRoutes {
    
    @Serializable
    data object Wishlist : WishlistRoutes()
    
    @Serializable
    data object Share : WishlistRoutes()
}
