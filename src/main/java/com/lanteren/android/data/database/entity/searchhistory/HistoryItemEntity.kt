/*
 * Holds one serializable history entry whose label and date-time text are required.
 */
package com.lanteren.android.data.database.entity.searchhistory

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

@Serializable
data class HistoryItemEntity(
    val sku: SkuId? = null,
    val label: String,
    val image: String? = null,
    val background: ProductBackgroundEntity? = null,
    val dateTime: String
)
