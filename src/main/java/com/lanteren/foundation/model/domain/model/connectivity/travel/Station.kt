package com.lanteren.foundation.model.domain.model.connectivity.travel

/**
 * The [Station] class is used to store info about all the station related to each [Train].
 *
 * @property name The station name.
 * @property city The station city.
 * @property latitude The station latitude.
 * @property longitude The station longitude.
 *
 * @see [Train.arrivalStation]
 * @see [Train.departureStation]
 */
data class Station(
        val name: String?,
        val city: String?,
        val latitude: Double?,
        val longitude: Double?
)
