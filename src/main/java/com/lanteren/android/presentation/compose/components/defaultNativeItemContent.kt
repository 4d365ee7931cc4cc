/*
 * Fallback renderer for native panel items: it ignores the item it receives and emits no UI.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable

import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoNativeItem

internal val defaultNativeItemContent: @Composable (PanelInfoNativeItem) -> Unit = { _ ->
    // no op
}
