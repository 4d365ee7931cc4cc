/*
 * Two values, MAIN and PDP, for the cart's previous destination.
 */
package com.lanteren.android.presentation.screen.cart.models

enum class CartPreviousDestination {
    MAIN,
    PDP,
}
