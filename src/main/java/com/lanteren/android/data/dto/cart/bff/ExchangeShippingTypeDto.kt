/*
 * Maps the JSON shipping type strings standard and clickAndCollect onto enum constants.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ExchangeShippingTypeDto {
    @SerialName("standard") STANDARD,
    @SerialName("clickAndCollect") CLICK_AND_COLLECT,
}
