/*
 * Public object that re-exposes the internal empty cart placeholder and preview lambdas as
 * properties.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.runtime.Composable

object NativeCartEmptyScreenSingletons {
    val placeholderContent: @Composable () -> Unit = NativeCartEmptyScreenPlaceholder

    val emptyScreenPreview: @Composable () -> Unit = NativeCartEmptyScreenPreview
}
