/*
 * Decodes and encodes the lowercase strings day, week and month as the matching enum constants.
 */
package com.lanteren.android.data.dto.product.stock.shared

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AvailabilityTimeFormatDto {
    @SerialName("day")
    DAY,

    @SerialName("week")
    WEEK,

    @SerialName("month")
    MONTH,
}
