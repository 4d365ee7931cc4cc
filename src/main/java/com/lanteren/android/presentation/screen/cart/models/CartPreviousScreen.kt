/*
 * Lists MAIN and PDP, the same two values as CartPreviousDestination.
 */
package com.lanteren.android.presentation.screen.cart.models

enum class CartPreviousScreen {
    MAIN,
    PDP
}
