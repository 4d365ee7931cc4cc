/*
 * Holds one product SKU decoded with kotlinx.serialization: its id, name, web path and media URL,
 * plus optional attributes.
 */
package com.lanteren.android.data.dto.pdp

import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

/**
 * The first four properties have no default, so decoding fails if any is missing; every other
 * property becomes null when its key is absent.
 */
@Serializable
data class ProductSkuModelDto(
    val skuId: SkuId,
    val name: String,
    val webPath: String,
    val mediaUrl: String,
    val productId: ProductId? = null,
    val material: String? = null,
    val size: String? = null,
    val carat: String? = null,
    val price: String? = null,
    val language: String? = null,
    val finish: String? = null,
    val colorInfo: ColorInfoDto? = null,
)
