/*
 * Gives a price as a currency string plus a numeric Double amount.
 */
package com.lanteren.foundation.model.domain.model.product.universal

data class PriceSpecification(
    val priceCurrency: String,
    val price: Double,
)
