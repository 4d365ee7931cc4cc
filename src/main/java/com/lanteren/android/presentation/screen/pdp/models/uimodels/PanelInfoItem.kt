/*
 * Sealed base for panel entries, holding the title, a starting collapse state (collapsed by
 * default) and a tracking callback that does nothing by default.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import com.lanteren.android.presentation.compose.components.CollapsingState

sealed class PanelInfoItem(
    val title: String,
    val initialState: CollapsingState = CollapsingState.COLLAPSED,
    val tracking: () -> Unit = {},
)
