package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

/**
 * A price as a raw amount and its display text.
 */
@Serializable
data class OrderPriceDto(
    val priceRaw: Double,
    val price: String,
    val currency: String? = null,
)
