/*
 * Holds a lazy-list item lambda that ignores the index, so each item draws the same trending
 * skeleton.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object TrendingItemsLambda {

    @JvmField
    val instance: @Composable (LazyItemScope.(Int) -> Unit) = { _ ->
        showTrendingSkeletonItem()
    }
}
