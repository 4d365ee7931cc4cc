/*
 * Maps the JSON strings "clickAndCollect" and "standard" to enum constants through SerialName.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ShippingTypeDto {
    @SerialName("clickAndCollect")
    CLICK_AND_COLLECT,
    @SerialName("standard")
    STANDARD
}
