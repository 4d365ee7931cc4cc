/*
 * Holds a hotspot's decoded detail: title, image and call-to-action, plus a description.
 */
package com.lanteren.android.data.dto.spotlight

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

/**
 * A missing description key decodes as null.
 */
@Serializable
data class SpotlightHotspotDetailDto(
    val title: String,
    val description: String? = null,
    val image: AssetImageDto,
    val cta: SpotlightCtaDto,
)
