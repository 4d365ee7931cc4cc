/*
 * Preview fixture for a single trending search row.
 */
package com.lanteren.android.presentation.screen.search.mocks

import com.lanteren.android.presentation.screen.search.models.TrendingItemUiModel

val trendingItemMock by lazy {
    // morePopular is false here, so this row is built without that flag set.
    TrendingItemUiModel(
        model = ArticleUiModel(
            title = "Signature Bag",
            undertitle = "850k searches"
        ),
        morePopular = false
    )
}
