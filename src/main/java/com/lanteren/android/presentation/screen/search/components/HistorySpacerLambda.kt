/*
 * Holds a lazy-list item lambda that adds a vertical gap of the theme's 16 spacing between history
 * rows; TrendingSpacerLambda builds the same spacer.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.ui.remember.heightSpacing16
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal object HistorySpacerLambda {

    @JvmField
    val instance: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(
            modifier = heightSpacing16(LVAppDalteTiaTheme, currentComposer, 0, Modifier)
        )
    }
}
