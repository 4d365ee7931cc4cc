/*
 * True when at least one cart item is unavailable; an empty cart gives false.
 */
package com.lanteren.android.presentation.screen.cart.models

fun CartUiModel.anyItemFlagged() = cartItems.any { !it.isAvailable }
