/*
 * Converts place geocoding data both ways between the parcelable UI model and the domain model.
 * Each conversion copies the address and the center, north-east and south-west coordinates field
 * by field.
 */
package com.lanteren.android.presentation.model.location

import com.lanteren.foundation.model.domain.model.product.availability.PlaceGeocoding

/**
 * No value is transformed, so converting one way and back yields the same field values.
 */
fun PlaceGeocodingUiModel.toPlaceGeocoding(): PlaceGeocoding =
    PlaceGeocoding(
        address = address,
        centerLatitude = centerLatitude,
        centerLongitude = centerLongitude,
        northEastLatitude = northEastLatitude,
        northEastLongitude = northEastLongitude,
        southWestLatitude = southWestLatitude,
        southWestLongitude = southWestLongitude
    )

/**
 * The result is Parcelable, so it can be put in a Bundle.
 */
fun PlaceGeocoding.toPlaceGeocodingUiModel(): PlaceGeocodingUiModel =
    PlaceGeocodingUiModel(
        address = address,
        centerLatitude = centerLatitude,
        centerLongitude = centerLongitude,
        northEastLatitude = northEastLatitude,
        northEastLongitude = northEastLongitude,
        southWestLatitude = southWestLatitude,
        southWestLongitude = southWestLongitude
    )
