/*
 * Pairs a raw numeric amount with its display string and currency.
 */
package com.lanteren.foundation.model.domain.model.cart

data class CartPrice(
    val priceRaw: Double,
    val price: String,
    val currency: String,
)
