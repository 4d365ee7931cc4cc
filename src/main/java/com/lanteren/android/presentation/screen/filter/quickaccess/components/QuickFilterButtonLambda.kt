/*
 * Renders a QuickFilterButton with the theme's filters icon and the InitialAnimation state, inside
 * an object whose invoke operator lets it be called like a function.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components

import androidx.compose.runtime.Composable

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState

object QuickFilterButtonLambda {
    @Composable
    operator fun invoke() {
    QuickFilterButton(
        onClick = {},
        icon = LVAppDalteTiaTheme.icons.filters,
        state = FiltersButtonState.InitialAnimation,
    )
}
}
