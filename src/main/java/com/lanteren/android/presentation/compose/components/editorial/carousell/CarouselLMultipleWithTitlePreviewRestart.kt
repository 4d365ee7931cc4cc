/*
 * Renders CarouselLMultiple with the mock titles and slides in the DEFAULT color scheme and phone
 * layout, with no background Box around it.
 */
package com.lanteren.android.presentation.compose.components.editorial.carousell

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.screen.feed.models.carouselLMultiMock

@Composable
private fun CarouselLMultipleWithTitlePreviewRestart() {
    CarouselLMultiple(
        titles = carouselLMultiMock.titles,
        slideList = carouselLMultiMock.slideList,
        colorScheme = LVColorScheme.DEFAULT,
        isTablet = false,
    ) { }
}
