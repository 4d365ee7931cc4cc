/*
 * Preview renderer for native panel items that discards its argument and draws nothing.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable

import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoNativeItem

internal val previewNativeItemContent: @Composable (PanelInfoNativeItem) -> Unit = { _ ->
    // no op
}
