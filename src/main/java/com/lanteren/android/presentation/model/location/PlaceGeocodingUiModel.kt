/*
 * Holds a geocoded address with its center point and north-east/south-west bounding corners.
 */
package com.lanteren.android.presentation.model.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaceGeocodingUiModel(
    val address: String,
    val centerLatitude: Double,
    val centerLongitude: Double,
    val northEastLatitude: Double,
    val northEastLongitude: Double,
    val southWestLatitude: Double,
    val southWestLongitude: Double
) : Parcelable
