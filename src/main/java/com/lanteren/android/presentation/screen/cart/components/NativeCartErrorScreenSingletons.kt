/*
 * Public object that re-exposes the internal error screen content and preview lambdas as
 * properties.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.runtime.Composable

object NativeCartErrorScreenSingletons {
    val placeholderContent: @Composable () -> Unit = NativeCartErrorScreenContent

    val errorScreenPreview: @Composable () -> Unit = NativeCartErrorScreenPreview
}
