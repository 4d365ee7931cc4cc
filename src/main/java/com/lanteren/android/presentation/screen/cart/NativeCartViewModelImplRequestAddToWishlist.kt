/*
 * Emits a popup event asking to add the item to the wishlist, carrying whether the user is logged
 * in.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.screen.cart.models.AddToWishlistRequest
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel

internal suspend fun NativeCartViewModelImpl.requestAddToWishlist(item: CartItemUiModel) {
    popupEvents.emit(
        value = AddToWishlistRequest(
            isUserLogged = userSessionService.isLoggedIn,
            cartItemToAdd = item,
        ),
    )
}
