/*
 * Bundles shipping, total and tax-included prices with the list of taxes into one value that
 * Compose treats as stable through @Immutable.
 */
package com.lanteren.android.presentation.screen.thankyou.models

import androidx.compose.runtime.Immutable
import com.lanteren.android.presentation.screen.cart.models.CartPriceUiModel

@Immutable
data class CartPriceInfoUiModel(
    val shippingAmount: CartPriceUiModel,
    val totalAmount: CartPriceUiModel,
    val totalTaxIncludedAmount: CartPriceUiModel,
    val allTaxes: List<TaxInfoUiModel>,
)
