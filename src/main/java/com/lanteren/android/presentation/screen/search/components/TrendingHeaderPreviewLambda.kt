/*
 * Holds a preview lambda that draws one trending skeleton item.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.runtime.Composable

internal object TrendingHeaderPreviewLambda {

    @JvmField
    val instance: @Composable (() -> Unit) = {
        showTrendingSkeletonItem()
    }
}
