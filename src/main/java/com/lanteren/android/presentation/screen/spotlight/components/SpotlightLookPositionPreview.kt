/*
 * Renders showSpotlightLookPosition as a Compose preview, drawn over a black background applied
 * through its modifier.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background

@Preview
@Composable
private fun SpotlightLookPositionPreview() {
    showSpotlightLookPosition(Modifier.background(Color.Black))
}
