/*
 * Pairs a required numeric measurement with an optional unit that defaults to null.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

@Serializable
data class DimensionDto(
    val value: Double,
    val unit: String? = null,
)
