/*
 * Serializable SKU-and-quantity pair; a missing skuId decodes to SkuId.EMPTY, but quantity must be
 * present.
 */
package com.lanteren.android.data.dto.cart.bff

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

@Serializable
data class ItemQuantityDto(
    val skuId: SkuId = SkuId.EMPTY,
    val quantity: Int
)
