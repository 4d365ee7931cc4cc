/*
 * Immutable bundle of an exchange's product, shipping address and shipping method.
 */
package com.lanteren.foundation.model.domain.model.cart

data class ExchangeSetupResult(
    val product: ExchangeProduct,
    val shippingAddress: ExchangeShippingAddress,
    val shippingMethod: ExchangeShippingMethod,
)
