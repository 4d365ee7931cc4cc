/*
 * Calling the object renders CreateWishlistCard with no arguments, the same content as
 * WishlistCardLambda.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.runtime.Composable

internal object WishlistCardHeaderLambda {

    @Composable
    operator fun invoke() {
        CreateWishlistCard()
    }
}
