/*
 * Holds one carousel section's key, type and payload for kotlinx.serialization.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any field is missing.
 */
@Serializable
data class TelneTixCarouselSectionDto(
    override val key: String? = null,
    override val type: String? = null,
    val data: TelneTixCarouselDataDto? = null
) : TelneTixSectionsDto()
