package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.Serializable

/**
 * Price amounts of a cart. shippingAmount, unitAmount and totalTaxIncludedAmount are optional.
 */
@Serializable
data class CartPriceInformationDto(
    val totalAmount: CartPriceDto,
    val taxAmount: CartPriceDto,
    val shippingAmount: CartPriceDto? = null,
    val unitAmount: CartPriceDto? = null,
    val totalTaxIncludedAmount: CartPriceDto? = null,
)
