package com.lanteren.android.presentation.screen.sydavia.models

import com.lanteren.foundation.model.domain.model.product.SkuId
import java.time.LocalDateTime

/**
 * Hold information about a recently viewed product
 * [skuId] Contains the sku identifier of the product
 * [dateTime] Contains the date and time of the product viewed
 */
data class LastViewedProductLegacyUiModel(
    val skuId: SkuId,
    val identifier: String,
    val dateTime: LocalDateTime?,
    val categoryId: String?
)
