package com.lanteren.foundation.model.domain.model.connectivity.travel

import java.util.Date

/**
 * The [Train] class is used to contain the data gathered for a train travel.
 *
 * @property booking The train's booking number string.
 * @property trainNumber The train's number string.
 * @property departureStation The train's departure [Station].
 * @property departureTime The train's departure time.
 * @property arrivalStation The train's arrival [Station].
 * @property arrivalTime The train's arrival time.
 * @property coach The train's number of coach string.
 * @property seat The train's seat number string.
 *
 * @see [Travel.booking]
 * @see [Station]
 */
data class Train(
        override val booking: String?,
        val trainNumber: String?,
        val departureStation: Station?,
        val departureTime: Date?,
        val arrivalStation: Station?,
        val arrivalTime: Date?,
        val coach: String?,
        val seat: String?
) : Travel(
        booking,
        TravelType.TRAIN
)
