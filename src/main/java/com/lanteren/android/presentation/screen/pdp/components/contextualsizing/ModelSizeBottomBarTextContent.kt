/*
 * Wraps a caller-supplied string in a full-width box and shows it as themed subtle label text. The
 * isVisibleOnScreen modifier sits on the box, not on the Text, and is given no tag.
 */
package com.lanteren.android.presentation.screen.pdp.components.contextualsizing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.isVisibleOnScreen

@Suppress("TopLevelPropertyNaming", "VariableNaming")
internal val ModelSizeBottomBarTextContent: @Composable (String) -> Unit = { targetText ->
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .isVisibleOnScreen(),
        contentAlignment = Alignment.Center
    ) {
        // The box centers the Text, and textAlign also centers each line inside it when the string
        // wraps.
        Text(
            text = targetText,
            color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
            textAlign = TextAlign.Center,
            style = LVAppDalteTiaTheme.typography.labelXSRegular
        )
    }
}
