package com.lanteren.android.data.dto.cart.paypal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO — paramètres d'application de la livraison PayPal Express.
 */
@Serializable
data class PayPalExpressShippingApplyDto(
    @SerialName("validateShippingGroups") val validateShippingGroups: Boolean = false,
    @SerialName("confirmStep") val confirmStep: Boolean = true,
)
