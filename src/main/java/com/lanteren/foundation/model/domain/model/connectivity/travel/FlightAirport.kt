package com.lanteren.foundation.model.domain.model.connectivity.travel

import java.util.Date

/**
 * The [FlightAirport] class is used to store info about the departure and the arrival of each [Flight].
 *
 * @property iata The airport's IATA code.
 * @property city The airport's city.
 * @property time The airport's time.
 * @property terminal The airport's terminal.
 * @property gate The airport's gate.
 *
 * @see [Flight.departure]
 * @see [Flight.arrival]
 */
data class FlightAirport(
        val iata: String?,
        val city: String?,
        val time: Date?,
        val terminal: String?,
        val gate: String?
)
