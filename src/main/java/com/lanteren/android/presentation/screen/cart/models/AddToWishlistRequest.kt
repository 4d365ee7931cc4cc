/*
 * Pairs a cart item to add to the wishlist with the user's login state.
 */
package com.lanteren.android.presentation.screen.cart.models

data class AddToWishlistRequest(
    val isUserLogged : Boolean,
    val cartItemToAdd: CartItemUiModel
)
