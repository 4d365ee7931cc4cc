/*
 * Describes the product a care service concerns: its SKU, its display name and an image that may
 * be absent.
 */
package com.lanteren.foundation.model.domain.model.careservices.bff

import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.product.SkuId

public data class CareServiceProduct(
    public val sku: SkuId,
    public val name: String,
    public val image: AssetImage?,
)
