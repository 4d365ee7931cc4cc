/*
 * Kotlinx.serialization model pairing an id with a list of themes, whose JSON key defaults to the
 * property name.
 */
package com.lanteren.android.data.dto.catalog.quarovo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuaroVoThemesDto(
    @SerialName("id") val id: String,
    val themes: List<QuaroVoThemeDto>
)
