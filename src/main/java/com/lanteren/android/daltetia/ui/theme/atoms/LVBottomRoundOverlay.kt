/*
 * Draws a full-width strip whose height is the theme's dimens8 value, filled with a rounded
 * rectangle that uses the overlay color unless the caller passes another color; a themed preview
 * shows it.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import app.ui.remember.overlayColor

@Composable
fun LVBottomRoundOverlay(
    modifier: Modifier = Modifier,
    color: Color = LVAppDalteTiaTheme.overlayColor(),
) {
    // Read once so that the strip height and both corner radii share one value.
    val dimens8 = LVAppDalteTiaTheme.dimens.dimens8
    // The caller's modifier comes first, so its padding wraps the full width and fixed height
    // added after it.
    Canvas(
        modifier
            .fillMaxWidth()
            .height(dimens8)
            .background(Color.Transparent)
    ) {
        // Rounded shape filling the overlay, corner radius taken from the overlay height
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(x = dimens8.toPx(), y = dimens8.toPx())
        )
    }
}

@Composable
@Preview
private fun LVBottomRoundOverlayPreview() {
    LVAppDalteTiaTheme {
        // The top padding of 32.dp only moves the strip down in the preview frame.
        LVBottomRoundOverlay(
            Modifier
                .fillMaxWidth(fraction = 1f)
                .padding(top = 32.dp)
        )
    }
}
