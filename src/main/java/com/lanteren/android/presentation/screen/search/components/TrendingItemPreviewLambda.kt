/*
 * Holds a preview lambda that renders one trending item from the shared mock item.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.search.mocks.trendingItemMock

internal object TrendingItemPreviewLambda {

    @JvmField
    val instance: @Composable (() -> Unit) = {
        showTrendingItem(
            item = trendingItemMock
        )
    }
}
