/*
 * Decoded hotspot placement as top and left offsets; both keys are required.
 */
package com.lanteren.android.data.dto.spotlight

import kotlinx.serialization.Serializable

@Serializable
data class SpotlightPositionDto(
    val top: Float,
    val left: Float,
)
