/*
 * Renders CarouselLGlobalTitles alone with fixed sample title and subtitle strings in the DEFAULT
 * color scheme.
 */
package com.lanteren.android.presentation.compose.components.editorial.carousell

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

@Composable
private fun invokeCarouselLGlobalTitlesPreview() {
    CarouselLGlobalTitles(
        colorScheme = LVColorScheme.DEFAULT,
        title = "Carousel title",
        subtitle = "Subtitle of the carousel",
    )
}
