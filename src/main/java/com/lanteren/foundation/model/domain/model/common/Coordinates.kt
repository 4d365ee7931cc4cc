/*
 * Holds a latitude and longitude pair, both as doubles.
 */
package com.lanteren.foundation.model.domain.model.common

data class Coordinates(
    val latitude: Double,
    val longitude: Double
)
