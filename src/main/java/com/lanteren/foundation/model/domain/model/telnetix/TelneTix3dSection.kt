/*
 * Ties one section key to a single SkuId and nothing else.
 */
package com.lanteren.foundation.model.domain.model.telnetix

import com.lanteren.foundation.model.domain.model.product.SkuId

data class TelneTix3dSection(
    val key: String,
    val sku: SkuId,
) : TelneTixSection()
