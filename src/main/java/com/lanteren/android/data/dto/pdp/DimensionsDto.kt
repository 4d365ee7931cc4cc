/*
 * Groups optional height, depth and width measurements, which have no defaults, with a formatted
 * value and label that are required non-null strings.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

@Serializable
data class DimensionsDto(
    val height: DimensionDto?,
    val depth: DimensionDto?,
    val width: DimensionDto?,
    val formattedValue: String,
    val formattedLabel: String,
)
