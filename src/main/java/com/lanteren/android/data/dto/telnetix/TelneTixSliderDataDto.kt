/*
 * Decodes a slider: its slides come from the "slides" key, and the title may be absent.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TelneTixSliderDataDto(
    @SerialName("slides") val slideList: List<TelneTixSlideDto>,
    val title: String? = null
)
