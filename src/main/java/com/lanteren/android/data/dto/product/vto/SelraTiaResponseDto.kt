/*
 * Serializable payload pairing a display title with a list of recommendation entries.
 */
package com.lanteren.android.data.dto.product.vto

import kotlinx.serialization.Serializable

@Serializable
data class SelraTiaResponseDto(
    val title: String,
    val recommendations: List<RecommendationDto>
)
