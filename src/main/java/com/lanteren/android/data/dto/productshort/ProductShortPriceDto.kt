/*
 * Serializable price holding a preformatted display string and a variability flag.
 */
package com.lanteren.android.data.dto.productshort

import kotlinx.serialization.Serializable

@Serializable
data class ProductShortPriceDto(
    val isVariable: Boolean,
    val formattedValue: String,
)
