/*
 * Cart price block for the UI: total and tax are required, while the other amounts and tax details
 * may be null.
 */
package com.lanteren.android.presentation.screen.cart.models

data class CartPriceInformationUiModel(
    val totalAmount: CartPriceUiModel,
    val taxAmount: CartPriceUiModel,
    val shippingAmount: CartPriceUiModel?,
    val unitAmount: CartPriceUiModel?,
    val totalTaxIncludedAmount: CartPriceUiModel?,
    val taxDetails: FormattedTaxDetailsUiModel?
)
