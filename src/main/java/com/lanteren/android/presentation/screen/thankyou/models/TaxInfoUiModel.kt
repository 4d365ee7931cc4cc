/*
 * Holds one tax line: a string identifier, a title and a price, using the cart's price model.
 */
package com.lanteren.android.presentation.screen.thankyou.models

import androidx.compose.runtime.Immutable
import com.lanteren.android.presentation.screen.cart.models.CartPriceUiModel

@Immutable
data class TaxInfoUiModel(
    val identifier: String,
    val title: String,
    val priceInfo: CartPriceUiModel
)
