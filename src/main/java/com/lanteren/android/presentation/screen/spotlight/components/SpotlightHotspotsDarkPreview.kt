/*
 * Renders SpotlightHotSpots at full size with the dark theme, forced visible, using the first
 * slide of spotlightMock.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanteren.android.presentation.screen.spotlight.models.SpotlightThemeUiModel
import com.lanteren.android.presentation.screen.spotlight.models.spotlightMock

@Composable
fun SpotlightHotspotsDarkPreview() {
    // first() throws NoSuchElementException if spotlightMock holds no slides.
    val firstSlide = spotlightMock.slides.first()
    // The asset and the hotspot list both come from firstSlide, so the hotspots are drawn over
    // their own slide's image.
    SpotlightHotSpots(
        modifier = Modifier.fillMaxSize(),
        asset = firstSlide.asset,
        aspectRatio = 0.5625f,
        onHotspotClick = {},
        theme = SpotlightThemeUiModel.DARK,
        isVisible = true,
        hotspotList = firstSlide.hotspots,
    )
}
