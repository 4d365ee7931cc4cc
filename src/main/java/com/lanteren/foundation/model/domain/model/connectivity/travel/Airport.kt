package com.lanteren.foundation.model.domain.model.connectivity.travel

/**
 * The [Airport] class is used to store info about an airport.
 *
 * @property iata The [Airport]'s IATA code.
 * @property name The [Airport]'s name.
 * @property city The [Airport]'s city.
 * @property country The [Airport]'s country.
 * @property timeZone The [Airport]'s time zone.
 */
data class Airport(
        val iata: String,
        val name: String,
        val city: String,
        val country: String,
        val timeZone: String
)
