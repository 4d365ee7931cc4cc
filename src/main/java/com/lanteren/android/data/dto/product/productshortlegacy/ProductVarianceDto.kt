/*
 * Serializable variant entry whose skuId key decodes into sku; every field defaults to null, so
 * any key may be absent.
 */
package com.lanteren.android.data.dto.product.productshortlegacy

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductVarianceDto(
    @SerialName("skuId")
    val sku: SkuId? = null,
    val icon: String? = null,
    val value: String? = null
)
