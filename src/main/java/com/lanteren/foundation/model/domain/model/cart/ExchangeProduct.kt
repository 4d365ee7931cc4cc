package com.lanteren.foundation.model.domain.model.cart

import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Product being exchanged
 * @property carat Product carat
 * @property color Product color
 * @property image Product image
 * @property material Product material
 * @property name Product name
 * @property size Product size
 * @property sku Product identifier in the platform for backoffice processes.
 */
data class ExchangeProduct(
    val carat: String?,
    val color: String?,
    val image: String?,
    val material : String?,
    val name: String,
    val priceInfo: CartPrice,
    val size: String?,
    val sku: SkuId,
)
