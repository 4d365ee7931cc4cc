/*
 * Draws a circular progress spinner centred in a box whose size and stroke come from the theme's
 * dimension set. Setting enabled to true turns the box into a click target with an empty handler,
 * so taps on the area go nowhere. A preview renders it with all defaults inside the theme.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.contentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun ProgressView(
    modifier: Modifier = Modifier,
    color: Color = LVAppDalteTiaTheme.contentIntenseColor,
    enabled: Boolean = false,
) {
    // Dimens are read once and give the spinner a fixed dimens20 square, whatever size the
    // caller's modifier gives the box.
    val dimens = LVAppDalteTiaTheme.dimens
    Box(
        contentAlignment = Alignment.Center,
        // Consumes clicks while enabled so they do not reach the content underneath
        modifier = modifier.clickable(enabled = enabled, onClick = {})
    ) {
        // The explicit center alignment repeats the box's contentAlignment.
        CircularProgressIndicator(
            color = color,
            strokeWidth = dimens.dimens2,
            modifier = Modifier
                .height(dimens.dimens20)
                .width(dimens.dimens20)
                .align(Alignment.Center),
        )
    }
}

@Composable
@Preview
private fun PreviewProgressView() {
    // The theme wrapper lets the default color and dimens come from the theme here, as they do in
    // the app.
    LVAppDalteTiaTheme {
        ProgressView()
    }
}
