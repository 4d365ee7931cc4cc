/*
 * Serializable wrapper pairing PayPal express shipping create and apply payloads; a missing apply
 * key decodes to a default-constructed instance.
 */
package com.lanteren.android.data.dto.cart.paypal

import kotlinx.serialization.Serializable

@Serializable
data class PayPalExpressShippingDto(
    val create: PayPalExpressShippingCreateDto,
    val apply: PayPalExpressShippingApplyDto = PayPalExpressShippingApplyDto(),
)
