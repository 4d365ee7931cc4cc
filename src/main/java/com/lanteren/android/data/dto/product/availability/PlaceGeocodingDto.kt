/*
 * Carries a serializable geocoding result: an address, a center coordinate, and the north-east and
 * south-west corners bounding the place.
 */
package com.lanteren.android.data.dto.product.availability

import kotlinx.serialization.Serializable

@Serializable
data class PlaceGeocodingDto(
    val address: String,
    val centerLatitude: Double,
    val centerLongitude: Double,
    val northEastLatitude: Double,
    val northEastLongitude: Double,
    val southWestLatitude: Double,
    val southWestLongitude: Double,
)
