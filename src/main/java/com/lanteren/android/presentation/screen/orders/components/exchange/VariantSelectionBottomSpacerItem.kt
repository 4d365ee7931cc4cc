/*
 * Lazy-list item content that emits one Spacer, whose height comes from the theme's
 * heightSpacing24 extension applied to a fresh Modifier, giving only a vertical gap.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.remember.heightSpacing24
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal val variantSelectionBottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = LVAppDalteTiaTheme.heightSpacing24(Modifier)
    )
}
