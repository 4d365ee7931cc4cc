package com.lanteren.android.data.dto.cart.paypal

import kotlinx.serialization.Serializable

/**
 * The delivery method the PayPal express checkout ships with.
 */
@Serializable
data class PayPalExpressShippingCreateDto(
    val deliveryMethodId: String,
)
