package com.lanteren.foundation.model.domain.model.connectivity.travel

import java.util.Date

/**
 * The [Hotel] class is used to contain the data gathered for a hotel travel.
 *
 * @property booking The hotel's booking number string.
 * @property name The hotel's name string.
 * @property place The hotel's [HotelPlace] containing place latitude, longitude, city and address.
 * @property checkIn The hotel's check in date.
 * @property checkOut The hotel's check out date.
 * @property phone The hotel's phone number string.
 *
 * @see [Travel.booking]
 * @see [HotelPlace]
 */
data class Hotel(
        override val booking: String?,
        val name: String?,
        val place: HotelPlace?,
        val checkIn: Date?,
        val checkOut: Date?,
        val phone: String?
) : Travel(
        booking,
        TravelType.HOTEL
)
