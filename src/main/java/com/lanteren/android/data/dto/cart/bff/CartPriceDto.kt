package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.Serializable

/**
 * Price object: priceRaw [Double], price [String], currency [String].
 */
@Serializable
data class CartPriceDto(
    val priceRaw: Double,
    val price: String,
    val currency: String,
)
