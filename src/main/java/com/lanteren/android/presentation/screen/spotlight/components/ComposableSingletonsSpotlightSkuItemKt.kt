/*
 * Holds two composable lambdas for the SKU item, each taken from the INSTANCE field of another
 * holder object when this object first loads.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSpotlightSkuItemKt {
    val `skuItemTopLambda`: @Composable () -> Unit =
        ComposableSingletonsSpotlightSkuItemKt1.INSTANCE

    val `skuItemPreviewLambda`: @Composable () -> Unit =
        ComposableSingletonsSpotlightSkuItemKtLambda730853623.INSTANCE
}
