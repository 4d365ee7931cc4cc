/*
 * Public object that re-exposes the internal spacer item content and the filled screen preview as
 * properties.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object NativeCartFilledScreenSingletons {
    val spacerItemContent: @Composable LazyItemScope.() -> Unit = NativeCartFilledScreenSpacer

    val filledScreenPreview: @Composable () -> Unit = NativeCartFilledScreenPreview
}
