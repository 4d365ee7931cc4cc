/*
 * The two kinds of search-history entry: a viewed product and a past text search. Both expose
 * label and dateTime.
 */
package com.lanteren.android.presentation.screen.search.models

import androidx.annotation.DrawableRes
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import java.time.LocalDateTime

sealed class HistoryItemUiModel {
    /**
     * background holds a drawable resource id. toHistoryItem reads it back into a domain
     * ProductBackground.
     */
    data class HistoryProductUiModel(
        val sku: SkuIdUiModel,
        override val label: String,
        val image: String,
        @param:DrawableRes val background: Int,
        override val dateTime: LocalDateTime?,

    ) : HistoryItemUiModel()

    data class HistoryResearchUiModel(
        override val label: String,
        override val dateTime: LocalDateTime?
    ) : HistoryItemUiModel()

    /**
     * Declared on the parent, so callers can read label and dateTime from any entry without
     * checking its subtype. dateTime may be null.
     */
    abstract val label: String
    abstract val dateTime: LocalDateTime?
}
