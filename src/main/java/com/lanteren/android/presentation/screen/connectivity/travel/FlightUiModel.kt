package com.lanteren.android.presentation.screen.connectivity.travel

import com.lanteren.foundation.model.domain.model.connectivity.travel.TravelType
import kotlinx.parcelize.Parcelize

/**
 * A flight of the watch's travels, as the flight form fills it and the details screen shows it.
 */
@Parcelize
internal data class FlightUiModel(
    override val booking: String?,
    val departure: FlightAirportUiModel?,
    val arrival: FlightAirportUiModel?,
    val flightCode: String?,
    val seat: String?
) : TravelUiModel(booking = booking, type = TravelType.FLIGHT)
