/*
 * Serializable flags that by default apply the default payment group and name the third-party
 * payment type "paypal".
 */
package com.lanteren.android.data.dto.cart.paypal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayPalExpressPaymentApplyDto(

    @SerialName("applyDefaultPaymentGroup")
    val applyDefaultPaymentGroup: Boolean = true,

    @SerialName("thirdPartyPaymentTypeName")
    val thirdPartyPaymentTypeName: String = "paypal",
)
