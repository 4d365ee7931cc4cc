/*
 * Draws a small fixed-size bar with rounded ends, filled with the theme's subtle inverted content
 * colour. Its height, width, corner shape and colour all come from theme values.
 */
package com.lanteren.android.presentation.screen.telnetix.podcast.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import app.ui.remember.invertContentSubtleColor
@Composable
internal fun PodcastDraggableIndicator(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, and clip runs before background so the fill takes the
    // rounded shape.
    Box(
        modifier = modifier
            .height(LVAppDalteTiaTheme.dimens.dimens4)
            .width(LVAppDalteTiaTheme.dimens.dimens32)
            .clip(LVAppDalteTiaTheme.shapes.radius16)
            .background(LVAppDalteTiaTheme.invertContentSubtleColor),
    )
}

@Preview
@Composable
private fun PodcastDraggableIndicatorPreview() {
    // The theme wrapper supplies the dimensions, shape and colour that the indicator reads.
    LVAppDalteTiaTheme {
        PodcastDraggableIndicator()
    }
}
