/*
 * Maps the feed's aspect-ratio strings, written width/height such as "16/9", or "fullscreen", to
 * enum constants.
 */
package com.lanteren.android.data.dto.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RatioDto {
    @SerialName("2/3") RATIO_2X3,
    @SerialName("4/5") RATIO_4X5,
    @SerialName("16/9") RATIO_16X9,
    @SerialName("9/16") RATIO_9X16,
    @SerialName("1/1") RATIO_1X1,
    @SerialName("fullscreen") FULLSCREEN,
}
