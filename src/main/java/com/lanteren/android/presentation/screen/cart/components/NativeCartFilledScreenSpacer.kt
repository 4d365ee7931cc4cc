/*
 * Lazy list item content that draws a single spacer, sized by the theme's heightSpacing16
 * modifier.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import app.ui.remember.heightSpacing16

/**
 * The theme and the current composer are passed in explicitly, together with an empty base
 * Modifier.
 */
internal val NativeCartFilledScreenSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = heightSpacing16(LVAppDalteTiaTheme, currentComposer, 0, Modifier)
    )
}
