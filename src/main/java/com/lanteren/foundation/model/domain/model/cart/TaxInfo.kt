/*
 * A tax line: an identifier and a title paired with its cart price.
 */
package com.lanteren.foundation.model.domain.model.cart

data class TaxInfo(
    val identifier: String,
    val title: String,
    val priceInfo: CartPrice,
)
