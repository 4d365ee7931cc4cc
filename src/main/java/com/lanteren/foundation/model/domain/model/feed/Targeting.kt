/*
 * Holds a non-null list of geolocations, though that list may be empty.
 */
package com.lanteren.foundation.model.domain.model.feed

data class Targeting(
    val geolocations: List<Geolocation>,
)
