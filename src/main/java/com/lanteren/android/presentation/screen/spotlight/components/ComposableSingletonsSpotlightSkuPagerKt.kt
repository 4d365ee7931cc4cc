/*
 * Exposes the SKU pager preview lambda by reading
 * ComposableSingletonsSpotlightSkuPagerKt1.INSTANCE.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSpotlightSkuPagerKt {
    val `skuPagerPreviewLambda`: @Composable () -> Unit =
        ComposableSingletonsSpotlightSkuPagerKt1.INSTANCE
}
