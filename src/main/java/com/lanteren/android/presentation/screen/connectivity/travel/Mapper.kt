/*
 * Converts between the parcelable travel UI models shown on screen and the domain Travel models,
 * in both directions, for hotels, flights and trains. Going to the domain, the subclass of the UI
 * model picks the branch. Coming back, the type field picks the branch and the object is cast to
 * match. Nested places, airports and stations are rebuilt field by field, and a null one stays
 * null.
 */
package com.lanteren.android.presentation.screen.connectivity.travel

import com.lanteren.foundation.model.domain.model.connectivity.travel.Flight
import com.lanteren.foundation.model.domain.model.connectivity.travel.FlightAirport
import com.lanteren.foundation.model.domain.model.connectivity.travel.Hotel
import com.lanteren.foundation.model.domain.model.connectivity.travel.HotelPlace
import com.lanteren.foundation.model.domain.model.connectivity.travel.Station
import com.lanteren.foundation.model.domain.model.connectivity.travel.Train
import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel
import com.lanteren.foundation.model.domain.model.connectivity.travel.TravelType

/**
 * Domain objects are built with positional arguments, so the order here must match each domain
 * constructor. Reordering two fields of the same type, such as checkIn and checkOut, would swap
 * them silently.
 */
internal fun TravelUiModel.toTravel(): Travel = when (this) {
    is HotelUiModel -> Hotel(
        booking,
        name,
        place?.run {
            HotelPlace(latitude, longitude, city, address)
        },
        checkIn,
        checkOut,
        phone
    )
    is FlightUiModel -> Flight(
        booking,
        departure?.run { FlightAirport(iata, city, time, terminal, gate) },
        arrival?.run { FlightAirport(iata, city, time, terminal, gate) },
        flightCode,
        seat
    )
    is TrainUiModel -> Train(
        booking,
        trainNumber,
        departureStation?.run { Station(name, city, latitude, longitude) },
        departureTime,
        arrivalStation?.run { Station(name, city, latitude, longitude) },
        arrivalTime,
        coach,
        seat
    )
}

/**
 * This relies on type matching the concrete class: a Travel whose type is HOTEL but which is not a
 * Hotel makes the cast throw ClassCastException.
 */
internal fun Travel.toTravelUiModel(): TravelUiModel = when (type) {
    TravelType.HOTEL -> (this as Hotel).run {
        HotelUiModel(
            booking = booking,
            name = name,
            place = place?.run { HotelPlaceUiModel(latitude = latitude, longitude = longitude, city = city, address = address) },
            checkIn = checkIn,
            checkOut = checkOut,
            phone = phone
        )
    }
    TravelType.FLIGHT -> (this as Flight).run {
        FlightUiModel(
            booking = booking,
            departure = departure?.run { FlightAirportUiModel(iata = iata, city = city, time = time, terminal = terminal, gate = gate) },
            arrival = arrival?.run { FlightAirportUiModel(iata = iata, city = city, time = time, terminal = terminal, gate = gate) },
            flightCode = flightCode,
            seat = seat
        )
    }
    // The same station mapping serves departure and arrival, and each is null-checked on its own.
    TravelType.TRAIN -> (this as Train).run {
        TrainUiModel(
            booking = booking,
            trainNumber = trainNumber,
            departureStation = departureStation?.run { StationUiModel(name = name, city = city, latitude = latitude, longitude = longitude) },
            departureTime = departureTime,
            arrivalStation = arrivalStation?.run { StationUiModel(name = name, city = city, latitude = latitude, longitude = longitude) },
            arrivalTime = arrivalTime,
            coach = coach,
            seat = seat
        )
    }
}
