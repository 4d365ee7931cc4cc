/*
 * Converts travel bookings between domain models and network DTOs, and sends them through
 * WatchApiV2 with a bearer token. Each public method first gets an access token from
 * AuthTokenRepository and turns it into a header with toBearerHeader(). It then calls the matching
 * endpoint. Create and edit send travel.toDto() and map the reply back with toTravel(). The
 * companion's private extensions do the two-way mapping for flights, hotels and trains. The class
 * keeps no state beyond its two injected collaborators.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.connectivity.WatchApiV2
import com.lanteren.android.data.dto.travel.Airport
import com.lanteren.android.data.dto.travel.CoordinatesDto
import com.lanteren.android.data.dto.travel.FlightTravelDto
import com.lanteren.android.data.dto.travel.HotelTravelDto
import com.lanteren.android.data.dto.travel.Passenger
import com.lanteren.android.data.dto.travel.Station
import com.lanteren.android.data.dto.travel.TrainTravelDto
import com.lanteren.android.data.dto.travel.TravelDto
import com.lanteren.android.data.dto.travel.Traveler
import com.lanteren.android.data.dto.travel.UnknownTravelDto
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.TravelRepository
import com.lanteren.foundation.model.domain.model.connectivity.travel.Flight
import com.lanteren.foundation.model.domain.model.connectivity.travel.FlightAirport
import com.lanteren.foundation.model.domain.model.connectivity.travel.Hotel
import com.lanteren.foundation.model.domain.model.connectivity.travel.HotelPlace
import com.lanteren.foundation.model.domain.model.connectivity.travel.Train
import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel
import kotlinx.coroutines.withTimeout
import javax.inject.Inject

class TravelRepositoryImpl @Inject constructor(
    private val watchApiV2: WatchApiV2,
    private val authTokenRepository: AuthTokenRepository
) : TravelRepository {
    /**
     * Returns the server's copy of the created travel, not the argument, so any fields the server
     * fills in reach the caller.
     */
    override suspend fun createTravel(travel: Travel): Travel {
        // Each call gets its token from getSalesforceAccessToken() and getOrThrow() rethrows its failure, so
        // no request is sent when the token cannot be obtained.
        val authToken = authTokenRepository.getSalesforceAccessToken().getOrThrow().toBearerHeader()
        // requireNotNull throws IllegalArgumentException when the reply maps to null, which
        // toTravel does only for UnknownTravelDto. Callers therefore get a Flight, Hotel or Train,
        // or an exception.
        return requireNotNull(watchApiV2.createTravel(authToken, travel.toDto()).toTravel())
    }

    override suspend fun deleteTravel(travelId: String) {
        val authToken = authTokenRepository.getSalesforceAccessToken().getOrThrow().toBearerHeader()
        // The method finishes as soon as the call returns, and it reads no value from it.
        watchApiV2.deleteTravel(authToken, travelId)
    }

    override suspend fun editTravel(travel: Travel): Travel {
        val authToken = authTokenRepository.getSalesforceAccessToken().getOrThrow().toBearerHeader()
        // travel.booking!! throws NullPointerException when booking is null, so only travels that
        // already have a booking can be edited. This happens after the token is fetched but before
        // any request is sent.
        return requireNotNull(watchApiV2.editTravel(authToken, travel.booking!!, travel.toDto()).toTravel())
    }

    override suspend fun getTravelList(): List<Travel> {
        // The token is fetched outside withTimeout, so the 10-second limit covers only the list
        // request and its mapping.
        val authToken = authTokenRepository.getSalesforceAccessToken().getOrThrow()
        // If the block has not finished after 10_000 ms, withTimeout throws
        // TimeoutCancellationException, and no partial list is returned.
        return withTimeout(10_000L) {
            // mapNotNull drops entries that map to null. A reply of [flight, unknown, hotel]
            // yields two travels.
            watchApiV2.getTravels(authToken.toBearerHeader()).mapNotNull { it.toTravel() }
        }
    }

    /**
     * Holds the mapping functions as private extensions, so only this repository can use them.
     */
    companion object {
        /**
         * Nested fields are read with safe calls, so missing parts give null domain fields instead
         * of failing. Flights and trains keep only the first passenger or traveler: extra entries
         * are dropped, and an empty or null list gives a null seat and coach.
         */
        private fun TravelDto.toTravel(): Travel? {
            // There is no else branch, so this when expression compiles only while these branches
            // cover every TravelDto subtype. A new subtype needs a branch here.
            return when (this) {
                is HotelTravelDto -> Hotel(
                    booking = booking,
                    name = hotelName,
                    place = HotelPlace(
                        latitude = coordinates?.latitude,
                        longitude = coordinates?.longitude,
                        city = city,
                        address = address
                    ),
                    checkIn = checkIn,
                    checkOut = checkOut,
                    phone = phone
                )
                is FlightTravelDto -> Flight(
                    booking = booking,
                    departure = FlightAirport(
                        iata = departure?.code,
                        city = departure?.city,
                        time = departure?.dateTime,
                        terminal = departure?.terminal,
                        gate = departure?.gate
                    ),
                    arrival = FlightAirport(
                        iata = arrival?.code,
                        city = arrival?.city,
                        time = arrival?.dateTime,
                        terminal = arrival?.terminal,
                        gate = arrival?.gate
                    ),
                    flightCode = flightCode,
                    seat = passengers?.firstOrNull()?.seat
                )

                is TrainTravelDto -> Train(
                    booking = booking,
                    trainNumber = trainNumber,
                    departureStation = com.lanteren.foundation.model.domain.model.connectivity.travel.Station(
                        name = departure?.stationName,
                        city = departure?.city,
                        latitude = departure?.coordinates?.latitude,
                        longitude = departure?.coordinates?.longitude
                    ),
                    departureTime = departure?.dateTime,
                    arrivalStation = com.lanteren.foundation.model.domain.model.connectivity.travel.Station(
                        name = arrival?.stationName,
                        city = arrival?.city,
                        latitude = arrival?.coordinates?.latitude,
                        longitude = arrival?.coordinates?.longitude
                    ),
                    arrivalTime = arrival?.dateTime,
                    coach = travelers?.firstOrNull()?.coach,
                    seat = travelers?.firstOrNull()?.seat
                )

                is UnknownTravelDto -> null
            }
        }

        /**
         * Reverses toTravel. Unlike the other fields, a Train's departureStation and
         * arrivalStation are dereferenced with !!, so a train with either station null throws
         * NullPointerException. Hotels always get a CoordinatesDto, with null values when place is
         * null.
         */
        private fun Travel.toDto(): TravelDto {
            // A train gets one Traveler when coach or seat is set, and the missing one becomes an
            // empty string. For example, coach "7" with seat null gives Traveler("7", ""). With
            // both null, travelers is null. A flight seat becomes a one-element passenger list, or
            // null.
            return when (this) {
                is Flight -> FlightTravelDto(
                    booking = booking,
                    flightCode = flightCode,
                    departure = departure.let {
                        // let runs even when departure is null, so the DTO always gets an Airport
                        // object, with every field null in that case, and never a null departure.
                        Airport(
                            dateTime = it?.time,
                            code = it?.iata,
                            city = it?.city,
                            terminal = it?.terminal,
                            gate = it?.gate
                        )
                    },
                    arrival = arrival.let {
                        // Same rule for arrival: a null domain airport gives an Airport whose
                        // fields are all null.
                        Airport(
                            dateTime = it?.time,
                            code = it?.iata,
                            city = it?.city,
                            terminal = it?.terminal,
                            gate = it?.gate
                        )
                    },
                    passengers = seat?.let { arrayListOf(Passenger(it)) }
                )
                is Hotel -> HotelTravelDto(
                    booking = booking,
                    address = place?.address,
                    hotelName = name,
                    city = place?.city,
                    checkIn = checkIn,
                    checkOut = checkOut,
                    coordinates = CoordinatesDto(
                        latitude = place?.latitude,
                        longitude = place?.longitude
                    ),
                    phone = phone
                )
                is Train -> TrainTravelDto(
                    booking = booking,
                    trainNumber = trainNumber,
                    departure = Station(
                        dateTime = departureTime,
                        city = departureStation?.city,
                        stationName = departureStation?.name,
                        coordinates = CoordinatesDto(
                            latitude = departureStation!!.latitude,
                            longitude = departureStation!!.longitude
                        )
                    ),
                    arrival = Station(
                        dateTime = arrivalTime,
                        city = arrivalStation?.city,
                        stationName = arrivalStation?.name,
                        coordinates = CoordinatesDto(
                            latitude = arrivalStation!!.latitude,
                            longitude = arrivalStation!!.longitude
                        )
                    ),
                    travelers = (coach != null || seat != null).let { notNull ->
                        if (notNull) arrayListOf(Traveler(coach.orEmpty(), seat.orEmpty())) else null
                    }
                )
            }
        }
    }
}
