/*
 * Kotlinx.serialization model holding one theme's id, its items and a nullable next-page number.
 */
package com.lanteren.android.data.dto.catalog.quarovo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuaroVoThemeShortDto(
    @SerialName("id") val id: String,
    @SerialName("nextPage") val nextPage: Int?,
    @SerialName("items") val items: List<QuaroVoThemeItemDto>
)
