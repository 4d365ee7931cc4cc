/*
 * Holds one exchange shipping option decoded from JSON.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing title or type fails decoding; additionalInformation defaults to null.
 */
@Serializable
data class ExchangeShippingMethodDto(
    @SerialName("additionalInformation") val additionalInformation: String? = null,
    @SerialName("title") val title: String,
    @SerialName("type") val type: ExchangeShippingTypeDto,
)
