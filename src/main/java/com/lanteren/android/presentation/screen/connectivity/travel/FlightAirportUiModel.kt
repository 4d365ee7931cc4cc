package com.lanteren.android.presentation.screen.connectivity.travel

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/** One end of a flight: the airport, its city and the time there. */
@Parcelize
internal data class FlightAirportUiModel(
    val iata: String?,
    val city: String?,
    val time: Date?,
    val terminal: String?,
    val gate: String?
) : Parcelable
