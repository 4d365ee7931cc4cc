/*
 * Serializable flight entry extending TravelDto, holding a booking, flight code, departure and
 * arrival airports and passengers.
 */
package com.lanteren.android.data.dto.travel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Passengers map to the "travelers" key; type defaults to "flight", and every other field defaults
 * to null.
 */
@Serializable
data class FlightTravelDto(
    override val booking: String? = null,
    val flightCode: String? = null,
    val departure: Airport? = null,
    val arrival: Airport? = null,
    @SerialName("travelers")
    val passengers: List<Passenger>? = null,
    override val type: String = "flight",
) : TravelDto()
