/*
 * A pre-formatted price string with an isVariable flag, both required.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

data class ProductShortPrice(
    val isVariable: Boolean,
    val formattedValue: String
)
