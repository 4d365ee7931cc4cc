/*
 * Serializable coordinate pair whose latitude and longitude each default to null when absent.
 */
package com.lanteren.android.data.dto.travel

import kotlinx.serialization.Serializable

@Serializable
data class CoordinatesDto(
    val latitude: Double? = null,
    val longitude: Double? = null,
)
