/*
 * Pairs the create request with an apply part, which defaults to a PayPalExpressPaymentApplyDto
 * built with no arguments.
 */
package com.lanteren.android.data.dto.cart.paypal

import kotlinx.serialization.Serializable

@Serializable
data class PayPalExpressPaymentDto(
    val create: PayPalExpressPaymentCreateDto,
    val apply: PayPalExpressPaymentApplyDto = PayPalExpressPaymentApplyDto(),
)
