package com.lanteren.foundation.model.domain.model.cart

import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Data to start an exchange for a product
 * @property sku Product identifier in the platform for backoffice processes.
 * @property shippingGroupId Shipping group identifier
 * @property reasonCode Exchange reason code
 */
data class ExchangeSetupPost(
    val sku: SkuId,
    val shippingGroupId: String,
    val reasonCode: String
)
