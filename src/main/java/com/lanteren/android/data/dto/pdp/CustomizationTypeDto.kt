/*
 * Lists the two customization kinds as a serializable enum.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CustomizationTypeDto {
    /**
     * Encoded and decoded as threeKit, not the constant's name.
     */
    @SerialName("threeKit")
    THREEKIT,

    @SerialName("base64")
    BASE64,
}
