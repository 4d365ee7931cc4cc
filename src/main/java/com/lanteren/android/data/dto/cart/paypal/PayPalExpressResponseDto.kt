/*
 * Serializable PayPal Express reply whose fields are all nullable and default to null, so keys
 * missing from the response decode without error.
 */
package com.lanteren.android.data.dto.cart.paypal

import kotlinx.serialization.Serializable

@Serializable
data class PayPalExpressResponseDto(
    val token: String? = null,
    val paypalUrl: String? = null,
    val paypalUserId: String? = null,
    val identifier: String? = null,
)
