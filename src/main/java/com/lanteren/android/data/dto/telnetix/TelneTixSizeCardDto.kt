/*
 * Lists the card sizes a slide may declare and maps each one to the string it has in serialized
 * data.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TelneTixSizeCardDto {
    /**
     * Only these exact strings decode to a constant.
     */
    @SerialName("full-screen")
    FULLSCREEN,

    @SerialName("16/9")
    RATIO_16_9,

    @SerialName("9/16")
    RATIO_9_16,

    @SerialName("2/3")
    RATIO_2_3,

    @SerialName("4/5")
    RATIO_4_5,

    @SerialName("1/1")
    RATIO_1_1
}
