/*
 * Builds the request body for starting a PayPal express checkout, holding a shipping part and a
 * payment part. Callers build one only through the companion factory, which fills both parts. The
 * private setters keep callers from reassigning either part afterwards.
 */
package com.lanteren.android.data.dto.cart.paypal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PayPalExpressDto private constructor() {

    @SerialName("shipping")
    var shipping: PayPalExpressShippingDto? = null
        private set

    @SerialName("payment")
    var payment: PayPalExpressPaymentDto? = null
        private set

    companion object {
        fun createExpressCheckout(
            returnUrl: String,
            cancelUrl: String,
            dispatchRegionCodeIso31661Alpha2: String,
        ): PayPalExpressDto {
            val shipping = PayPalExpressShippingDto(
                create = PayPalExpressShippingCreateDto(
                    deliveryMethodId = "deliverystandard$dispatchRegionCodeIso31661Alpha2"
                )
            )
            val payment = PayPalExpressPaymentDto(
                create = PayPalExpressPaymentCreateDto(
                    returnUrl = returnUrl,
                    cancelUrl = cancelUrl,
                )
            )
            val dto = PayPalExpressDto()
            dto.shipping = shipping
            dto.payment = payment
            return dto
        }
    }
}
