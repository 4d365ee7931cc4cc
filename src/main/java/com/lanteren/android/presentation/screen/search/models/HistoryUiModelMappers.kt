/*
 * Maps between domain and UI history data. It turns a ProductBackground into a drawable resource
 * and a UI history entry back into a domain HistoryItem. JvmName gives the Java-facing class the
 * name HistoryUiModelKt.
 */
@file:JvmName("HistoryUiModelKt")

package com.lanteren.android.presentation.screen.search.models

import com.lanteren.android.R
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.search.HistoryItem

fun backgroundToDrawableRes(background: ProductBackground?): Int {
    // Null and every value other than DEFAULT or FLOOR fall back to the default drawable.
    return when (background) {
        ProductBackground.DEFAULT -> R.drawable.background_product_default
        ProductBackground.FLOOR -> R.drawable.background_product_floor_1_1
        else -> R.drawable.background_product_default
    }
}

/**
 * The background mapping is the reverse of backgroundToDrawableRes for its two cases: FLOOR
 * becomes the floor drawable and then FLOOR again.
 */
fun HistoryItemUiModel.toHistoryItem(): HistoryItem {
    return when (this) {
        is HistoryItemUiModel.HistoryProductUiModel -> HistoryItem.HistoryProduct(
            sku = SkuIdUiModel.checkId(this.sku),
            label = this.label,
            image = this.image,
            background = when (this.background) {
                // Only the floor drawable maps to FLOOR. Every other resource id, including the
                // default drawable, becomes DEFAULT.
                R.drawable.background_product_floor_1_1 -> ProductBackground.FLOOR
                else -> ProductBackground.DEFAULT
            },
            dateTime = this.dateTime
        )

        is HistoryItemUiModel.HistoryResearchUiModel -> HistoryItem.HistoryTextResearch(
            label = this.label,
            dateTime = this.dateTime
        )
    }
}
