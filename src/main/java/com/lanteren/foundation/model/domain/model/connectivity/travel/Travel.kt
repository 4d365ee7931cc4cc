package com.lanteren.foundation.model.domain.model.connectivity.travel

/**
 * The [Travel] class is used to contain the data gathered for a travel booking.
 *
 * The travel type is given by the [type] field, the bookings available are:
 * - [Flight].
 * - [Train].
 * - [Hotel].
 *
 * @property booking The travel booking string.
 * @property type The travel booking type.
 */
sealed class Travel(
        open val booking: String?,
        val type: TravelType
)
