/*
 * Renders CarouselLItemTitles on its own with fixed sample title and subtitle text in the DEFAULT
 * color scheme.
 */
package com.lanteren.android.presentation.compose.components.editorial.carousell

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

@Composable
private fun invokeCarouselLItemTitlesPreview() {
    CarouselLItemTitles(
        title = "Featured",
        subtitle = "Explore the latest collections",
        colorScheme = LVColorScheme.DEFAULT,
    )
}
