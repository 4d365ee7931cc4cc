/*
 * Preview renderer for HTML panel items that shows only the item's description, passed to a plain
 * Text as an unparsed string.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoHtmlItem

internal val previewHtmlItemContent: @Composable (PanelInfoHtmlItem) -> Unit = @Composable { panelInfoHtmlItem ->
        Text(text = panelInfoHtmlItem.description)
    }
