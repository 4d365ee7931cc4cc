/*
 * Holds a decoded train trip; every property has a default, so any missing JSON key still decodes.
 */
package com.lanteren.android.data.dto.travel

import kotlinx.serialization.Serializable

@Serializable
data class TrainTravelDto(
    override val booking: String? = null,
    val trainNumber: String? = null,
    val departure: Station? = null,
    val arrival: Station? = null,
    val travelers: List<Traveler>? = null,
    override val type: String = "train"
) : TravelDto()
