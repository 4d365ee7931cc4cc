/*
 * Maps the serialized background names "Default" and "Floor" to enum constants.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProductBackgroundDto {
    @SerialName("Default")
    DEFAULT,

    @SerialName("Floor")
    FLOOR,
}
