/*
 * Fallback renderer for HTML panel items: it ignores the item and draws nothing.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable

import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoHtmlItem

internal val defaultHtmlItemContent: @Composable (PanelInfoHtmlItem) -> Unit = { _ ->
    // no op
}
