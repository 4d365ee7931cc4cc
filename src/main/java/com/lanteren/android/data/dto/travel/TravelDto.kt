/*
 * Base for travel records; decoding picks the subtype through TravelDtoSerializer.
 */
package com.lanteren.android.data.dto.travel

import kotlinx.serialization.Serializable

@Serializable(with = TravelDtoSerializer::class)
sealed class TravelDto {
    abstract val booking: String?
    abstract val type: String
}
