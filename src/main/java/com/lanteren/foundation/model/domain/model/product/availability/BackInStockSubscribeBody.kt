/*
 * Request body subscribing one install identifier to back-in-stock updates for a SKU, with an
 * optional preview flag.
 */
package com.lanteren.foundation.model.domain.model.product.availability

import com.lanteren.foundation.model.domain.model.product.SkuId

data class BackInStockSubscribeBody(
    val sku: SkuId,
    val installIdentifier: String,
    val isPreview: Boolean? = null
)
