/*
 * Public object that re-exposes the internal loading body, placeholder and preview lambdas; the
 * body takes padding values from its caller.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object NativeCartLoadingScreenSingletons {
    val loadingBodyContent: @Composable (PaddingValues) -> Unit = NativeCartLoadingScreenBody

    val placeholderContent: @Composable () -> Unit = NativeCartLoadingScreenPlaceholder

    val loadingScreenWithSnackbarPreview: @Composable () -> Unit = NativeCartLoadingScreenWithSnackbarPreview
}
