/*
 * Renders a design-time preview of CurationItem in both themes side by side, so the light and dark
 * variants can be compared in one frame. Both copies share the same mock item, 280dp width and
 * start padding, and their click callbacks do nothing, so the preview needs no screen state.
 */
package com.lanteren.android.presentation.screen.sydavia.components.curation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel
import com.lanteren.android.presentation.screen.sydavia.models.mockCurationItem
import app.ui.remember.contentIntenseColor
@Preview
@Composable
private fun previewCurationItem() {
    // The Row lays the light copy on the left and the dark copy to its right, each 280dp wide plus
    // its start padding.
    Row {
        // The false fills the fourth parameter, showPlayButton.
        CurationItem(
            modifier = Modifier
                .width(280.dp)
                .padding(start = LVAppDalteTiaTheme.spacings.spacing8),
            item = mockCurationItem,
            theme = SydaViaThemeUiModel.LIGHT,
            showPlayButton = false,
            onCurationItemClicked = {},
        )
        // The dark copy sits on a contentIntenseColor backdrop instead of the preview's default
        // background, which the light copy uses.
        Box(
            modifier = Modifier.background(LVAppDalteTiaTheme.contentIntenseColor()),
            contentAlignment = Alignment.TopStart
        ) {
            CurationItem(
                modifier = Modifier
                    .width(280.dp)
                    .padding(start = LVAppDalteTiaTheme.spacings.spacing8),
                item = mockCurationItem,
                theme = SydaViaThemeUiModel.DARK,
                showPlayButton = false,
                onCurationItemClicked = {},
            )
        }
    }
}
