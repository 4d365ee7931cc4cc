/*
 * Preview fixtures for history rows, one product entry and one text-search entry. Each is built
 * lazily on first read.
 */
package com.lanteren.android.presentation.screen.search.mocks

import com.lanteren.android.R
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import java.time.LocalDateTime

/** Image of the product mock: none (the previews draw the placeholder background). */
private const val mockImageUrl = ""

/**
 * The timestamp is taken once, on first access, so every later read returns the same dateTime.
 */
val historyProductItemMock by lazy {
    HistoryItemUiModel.HistoryProductUiModel(
        sku = SkuIdUiModel("M12345"),
        label = "Monogram Canvas Tote",
        image = mockImageUrl,
        dateTime = LocalDateTime.now(),
        background = R.drawable.background_product_default
    )
}
/**
 * This text-search entry has only a label and a time, with no sku, image or background.
 */
val historySearchItemMock by lazy {
    HistoryItemUiModel.HistoryResearchUiModel(
        label = "Alma BB",
        dateTime = LocalDateTime.now()
    )
}
