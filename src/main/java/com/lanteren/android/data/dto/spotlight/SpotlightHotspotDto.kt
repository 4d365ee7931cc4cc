/*
 * One decoded hotspot, pairing an id with nested placement, asset and content objects.
 */
package com.lanteren.android.data.dto.spotlight

import com.lanteren.android.data.dto.common.AssetDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id is read from the JSON key identifier.
 */
@Serializable
data class SpotlightHotspotDto(
    @SerialName("identifier") val id: String,
    val position: SpotlightPositionDto,
    val asset: AssetDto,
    val content: SpotlightHotspotContentDto,
)
