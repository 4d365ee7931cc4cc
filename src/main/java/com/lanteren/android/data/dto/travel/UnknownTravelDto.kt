/*
 * Serializable TravelDto variant whose defaults let input without type or booking decode.
 */
package com.lanteren.android.data.dto.travel

import kotlinx.serialization.Serializable

@Serializable
data class UnknownTravelDto(
    override val type: String = "",
    override val booking: String? = null,
) : TravelDto()
