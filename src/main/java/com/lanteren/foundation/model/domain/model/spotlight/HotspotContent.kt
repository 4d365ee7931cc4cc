package com.lanteren.foundation.model.domain.model.spotlight

import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Represents the content of a spotlight hotspot.
 *
 * @property productSku The SKU of the product, if the hotspot points to a product.
 * @property detail The descriptive information and CTA, if any.
 */
public data class HotspotContent(
    val productSku: SkuId?,
    val detail: HotspotDetail?
)
