/*
 * Calling the object renders CreateWishlistCard with no arguments, the same content as
 * WishlistCardHeaderLambda.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.runtime.Composable

internal object WishlistCardLambda {

    @Composable
    operator fun invoke() {
        CreateWishlistCard()
    }
}
