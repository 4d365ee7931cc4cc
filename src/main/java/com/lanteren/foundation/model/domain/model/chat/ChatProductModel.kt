/*
 * Immutable description of a product shared in a chat; quantity defaults to 1, and image, price,
 * category and currency may be null.
 */
package com.lanteren.foundation.model.domain.model.chat

import com.lanteren.foundation.model.domain.model.product.SkuId
import java.math.BigDecimal

data class ChatProductModel(
    val name: String,
    val mainImageUrl: String?,
    val webUrl: String,
    val price: BigDecimal?,
    val categoryId: String?,
    val skuId: SkuId,
    val quantity: Int = 1,
    val currency: String?,
)
