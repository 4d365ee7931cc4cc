/*
 * Serializable request body for creating a PayPal Express payment: callers must supply returnUrl
 * and cancelUrl, while the other fields have defaults.
 */
package com.lanteren.android.data.dto.cart.paypal

import kotlinx.serialization.Serializable

@Serializable
data class PayPalExpressPaymentCreateDto(
    val addressName: String = "default",
    val useExistingAddress: Boolean = false,
    val mode: String = "SHORTCUT",
    val returnUrl: String,
    val cancelUrl: String,
)
