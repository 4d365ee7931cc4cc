package com.lanteren.foundation.model.domain.model.connectivity.travel

/**
 * The [HotelPlace] class is used to store info about the place of each [Hotel].
 *
 * @property latitude The hotel place's latitude.
 * @property longitude The hotel place's longitude.
 * @property city The hotel place's city.
 * @property address The hotel place's address.
 *
 * @see [Hotel.place]
 */
data class HotelPlace(
        val latitude: Double?,
        val longitude: Double?,
        val city: String?,
        val address: String?
)
