/*
 * Order preparation outcome reduced to one flag: whether anything is out of stock.
 */
package com.lanteren.foundation.model.domain.model.cart

data class PrepareOrder(
    val containsOutOfStock: Boolean,
)
