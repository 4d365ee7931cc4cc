/*
 * Serializable numeric range given as minimum and maximum Double bounds.
 */
package com.lanteren.android.data.dto.productshort

import kotlinx.serialization.Serializable

@Serializable
data class RangeTypeDto(
    val minimum: Double,
    val maximum: Double
)
