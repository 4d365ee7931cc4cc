/*
 * A point given as Float latitude and longitude, with an Int radius.
 */
package com.lanteren.foundation.model.domain.model.feed

data class Geolocation(
    val latitude: Float,
    val longitude: Float,
    val radius: Int,
)
