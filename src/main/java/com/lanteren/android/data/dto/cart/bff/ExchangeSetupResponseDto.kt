/*
 * Decoded exchange setup reply grouping product, shipping address and shipping method; each of the
 * three must be present to deserialize.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.Serializable

@Serializable
data class ExchangeSetupResponseDto(
    val product: ExchangeProductDto,
    val shippingAddress: ExchangeShippingAddressDto,
    val shippingMethod: ExchangeShippingMethodDto
)
