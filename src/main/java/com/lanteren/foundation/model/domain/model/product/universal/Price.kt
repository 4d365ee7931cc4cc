/*
 * Pairs a price string with an optional PriceSpecification; every NotSellableReason case carries a
 * nullable Price.
 */
package com.lanteren.foundation.model.domain.model.product.universal

data class Price(
    val price: String,
    val priceSpecification: PriceSpecification?,
)
