/*
 * Renders one SlideShow at the top-start of a Column, using mock slides and fixed settings:
 * inverted colours, animation and auto-scroll on, no indicator, and empty click and change
 * callbacks.
 */
package com.lanteren.android.presentation.compose.components.editorial.slideshow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.screen.feed.models.slideShowMock

@Composable
fun SlideShowLambda() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The slides come from the shared slideShowMock, so any edit to that mock changes what
        // this slideshow shows.
        val items = slideShowMock.slides

        SlideShow(
            title = "New collection",
            slideImages = items,
            colorScheme = LVColorScheme.INVERT,
            animate = true,
            showIndicator = false,
            autoScroll = true,
            onSlideClick = {},
            onSlideChange = {},
        )
    }
}
