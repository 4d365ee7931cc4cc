/*
 * Geocoded place: an address with its center point and the north-east and south-west corners of
 * its bounding box.
 */
package com.lanteren.foundation.model.domain.model.product.availability

data class PlaceGeocoding(
    val address: String,
    val centerLatitude: Double,
    val centerLongitude: Double,
    val northEastLatitude: Double,
    val northEastLongitude: Double,
    val southWestLatitude: Double,
    val southWestLongitude: Double,
)
