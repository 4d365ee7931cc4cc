/*
 * One amount, held both as a raw Double and as strings.
 */
package com.lanteren.android.presentation.screen.cart.models

data class CartPriceUiModel(
    val priceRaw: Double,
    val price: String,
    val currency: String
)
