/*
 * Holds cart and checkout settings decoded from JSON with kotlinx.serialization: express payment
 * toggles, a commercial notification text with its modal title and content, a checkout URL and a
 * client id.
 */
package com.lanteren.android.data.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is nullable with a null default, so a JSON object that omits any key still
 * decodes. The JSON key "applePayExpress" fills isApplePayExpress.
 */
@Serializable
data class NativeCartConfigDto(
    @SerialName("applePayExpress")
    val isApplePayExpress: Boolean? = null,
    @SerialName("commercialNotificationText")
    val commercialNotificationText: String? = null,
    @SerialName("commercialNotificationModalTitle")
    val commercialNotificationModalTitle: String? = null,
    @SerialName("commercialNotificationModalContent")
    val commercialNotificationModalContent: String? = null,
    @SerialName("payPalExpress")
    val isPayPalExpress: Boolean? = null,
    @SerialName("checkoutUrl")
    val checkoutUrl: String? = null,
    @SerialName("payPalExpressClientId")
    val payPalExpressClientId: String? = null,
)
