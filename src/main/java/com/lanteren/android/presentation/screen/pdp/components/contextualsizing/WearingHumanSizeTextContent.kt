/*
 * Shows the caller's string as a label in the theme's inverted subtle color, padded by spacing12
 * horizontally and spacing4 vertically. It passes the fixed tag "contextualSizing_humanSize_text"
 * to isVisibleOnScreen.
 */
package com.lanteren.android.presentation.screen.pdp.components.contextualsizing

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.isVisibleOnScreen

/**
 * Padding comes before isVisibleOnScreen in the chain, so that modifier applies to the area inside
 * the padding.
 */
@Suppress("TopLevelPropertyNaming", "VariableNaming")
internal val WearingHumanSizeTextContent: @Composable (String) -> Unit = { targetSize ->
    Text(
        text = targetSize,
        modifier = Modifier
            .padding(
                horizontal = LVAppDalteTiaTheme.spacings.spacing12,
                vertical = LVAppDalteTiaTheme.spacings.spacing4
            )
            .isVisibleOnScreen(
                tag = "contextualSizing_humanSize_text"
            ),
        color = LVAppDalteTiaTheme.colors.sem.invertContentSubtle,
        style = LVAppDalteTiaTheme.typography.labelXSRegular
    )
}
