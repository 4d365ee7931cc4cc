/*
 * Serializable spotlight, identified by a string and holding its ordered list of slides.
 */
package com.lanteren.android.data.dto.spotlight

import kotlinx.serialization.Serializable

@Serializable
data class SpotlightDto(
    val identifier: String,
    val slides: List<SpotlightSlideDto>
)
