package com.lanteren.android.data.dto.feed

import kotlinx.serialization.Serializable

/** Géolocalisation : latitude, longitude et rayon. */
@Serializable
data class GeolocationDto(
    val latitude: Float,
    val longitude: Float,
    val radius: Int,
)
