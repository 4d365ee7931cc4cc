/*
 * Serializable carousel payload where ratio may be omitted, but assets is required and may hold
 * null entries.
 */
package com.lanteren.android.data.dto.telnetix

import com.lanteren.foundation.model.domain.model.telnetix.TelneTixSizeCard
import kotlinx.serialization.Serializable

@Serializable
data class TelneTixCarouselDataDto(
    val ratio: TelneTixSizeCard? = null,
    val assets: List<TelneTixAssetDto?>,
)
