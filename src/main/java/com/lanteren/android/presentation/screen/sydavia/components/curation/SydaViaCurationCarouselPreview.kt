/*
 * Previews SydaViaCurationCarousel twice, stacked in a LazyColumn: once in the light theme with a
 * short title and once in the dark theme with a long title. Each carousel gets two copies of the
 * same mock slide, tracking is turned off and both callbacks are no-ops, so no click or swipe
 * reaches anything outside the preview.
 */
package com.lanteren.android.presentation.screen.sydavia.components.curation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel
import com.lanteren.android.presentation.screen.sydavia.models.mockCurationItem
import app.ui.remember.contentIntenseColor
@Preview
@Composable
private fun previewContent() {
    LazyColumn {
        item {
            SydaViaCurationCarousel(
                sectionTitle = "Pour vous",
                slides = listOf(mockCurationItem, mockCurationItem),
                theme = SydaViaThemeUiModel.LIGHT,
                isTrackingEnabled = false,
                onCurationItemClicked = {},
                trackCurationSwipe = {}
            )
        }
        item {
            // As in the item preview, the dark variant is drawn over a contentIntenseColor
            // background instead of the default one.
            Box(
                modifier = Modifier.background(LVAppDalteTiaTheme.contentIntenseColor()),
                contentAlignment = Alignment.TopStart
            ) {
                // The long title, which ends in a non-breaking space, shows how the carousel
                // header handles text much longer than the short title above.
                SydaViaCurationCarousel(
                    sectionTitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.\u00A0",
                    slides = listOf(mockCurationItem, mockCurationItem),
                    theme = SydaViaThemeUiModel.DARK,
                    isTrackingEnabled = false,
                    onCurationItemClicked = {},
                    trackCurationSwipe = {}
                )
            }
        }
    }
}
