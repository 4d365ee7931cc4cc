/*
 * Holds a serializable price: display text, raw float amount and currency code.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

@Serializable
data class PriceDto(
    val price: String,
    val priceRaw: Float,
    val currency: String
)
