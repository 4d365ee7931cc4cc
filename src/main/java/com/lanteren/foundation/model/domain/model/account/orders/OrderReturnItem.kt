/*
 * Describes one item to return by its shipping group, reason code and location, and its SKU
 * defaults to null, so callers may leave it out.
 */
package com.lanteren.foundation.model.domain.model.account.orders

import com.lanteren.foundation.model.domain.model.product.SkuId

data class OrderReturnItem(
    val shippingGroupId: String,
    val reasonCode: String,
    val locationId: String,
    val sku: SkuId? = null,
)
