/*
 * Serializable return item: shippingGroupId, reasonCode and locationId are required, while sku is
 * optional and defaults to null.
 */
package com.lanteren.android.data.dto.account.orders

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

@Serializable
data class OrderReturnItemDto(
    val shippingGroupId: String,
    val reasonCode: String,
    val locationId: String,
    val sku: SkuId? = null
)
