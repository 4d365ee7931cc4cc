package com.lanteren.foundation.model.domain.model.connectivity.travel

/**
 * The [Flight] class is used to contain the data gathered for a flight travel.
 *
 * @property booking The flight's booking number string.
 * @property departure The flight's [FlightAirport] departure containing departure city, time and airport.
 * @property arrival The flight's [FlightAirport] arrival containing arrival city, time and airport.
 * @property flightCode The flight's code.
 * @property seat The flight's seat.
 *
 * @see [Travel.booking]
 * @see [FlightAirport]
 */
data class Flight(
        override val booking: String?,
        val departure: FlightAirport?,
        val arrival: FlightAirport?,
        val flightCode: String?,
        val seat: String?
) : Travel(
        booking,
        TravelType.FLIGHT
)
