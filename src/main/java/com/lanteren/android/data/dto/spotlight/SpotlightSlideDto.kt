/*
 * Holds one spotlight slide decoded with kotlinx.serialization: its asset and aspect ratio,
 * optional intro and outro videos, hotspots, theme and optional call to action.
 */
package com.lanteren.android.data.dto.spotlight

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.android.data.dto.common.AssetVideoDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Id is read from the "identifier" key. Fields with null defaults may be left out of the input,
 * but a missing field without a default makes decoding fail.
 */
@Serializable
data class SpotlightSlideDto(
    @SerialName("identifier") val id: String,
    val title: String,
    val asset: AssetDto,
    val assetRatio: Float,
    val introVideo: AssetVideoDto? = null,
    val outroVideo: AssetVideoDto? = null,
    val hotspots: List<SpotlightHotspotDto>,
    val theme: String,
    val cta: SpotlightCtaDto? = null,
)
