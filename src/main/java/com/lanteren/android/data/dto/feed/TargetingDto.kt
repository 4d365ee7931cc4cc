/*
 * Serializable data holder carrying a non-nullable list of geolocation entries.
 */
package com.lanteren.android.data.dto.feed

import kotlinx.serialization.Serializable

@Serializable
data class TargetingDto(
    val geolocations: List<GeolocationDto>,
)
