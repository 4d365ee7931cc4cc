/*
 * Holds an integer minimum and maximum; nothing here checks their order.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

data class RangeType(
    val minimum: Int,
    val maximum: Int
)
