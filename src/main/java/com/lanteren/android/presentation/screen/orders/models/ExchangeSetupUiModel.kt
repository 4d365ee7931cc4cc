/*
 * Groups the product, shipping address and shipping method of one exchange setup.
 */
package com.lanteren.android.presentation.screen.orders.models

data class ExchangeSetupUiModel(
    val product: ExchangeSetupProductUiModel,
    val shippingAddress: String,
    val shippingMethod: ExchangeSetupShippingMethodUiModel
)
