/*
 * Holds cart configuration decoded with kotlinx.serialization: an optional commercial notice, a
 * checkout URL and a payment method list whose entries are resolved by PaymentMethodSerializer
 * from each entry's JSON content.
 */
package com.lanteren.foundation.model.domain.model.config

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
public data class NativeCartConfig(
    public val commercialNotification: CommercialNotification?,
    public val paymentMethodList: List<PaymentMethod>,
    public val paymentCheckoutUrl: String?
) {
    @Serializable
    public data class CommercialNotification(
        public val text: String?,
        public val modalTitle: String?,
        public val modalContent: String?
    )

    @Serializable(PaymentMethodSerializer::class)
    public sealed class PaymentMethod {
        @Serializable
        public data class PaypalExpress(
            public val paypalClientId: PaypalClientId
        ) : PaymentMethod() {
            /**
             * Inline value class, so the client id is encoded as a bare JSON string rather than a
             * nested object.
             */
            @JvmInline
            @Serializable
            public value class PaypalClientId(public val id: String)
        }

        @Serializable
        public data object Unknown : PaymentMethod()
    }
}
