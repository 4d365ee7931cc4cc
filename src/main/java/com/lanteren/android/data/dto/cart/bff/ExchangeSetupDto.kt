/*
 * Serializable record linking a SKU to a shipping group and reason code; all three fields are
 * required.
 */
package com.lanteren.android.data.dto.cart.bff

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

@Serializable
data class ExchangeSetupDto(
    val sku: SkuId,
    val shippingGroupId: String,
    val reasonCode: String,
)
