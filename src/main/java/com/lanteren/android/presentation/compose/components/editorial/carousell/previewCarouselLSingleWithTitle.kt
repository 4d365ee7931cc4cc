/*
 * Renders CarouselLSingle from the same carouselLSingleMock titles, slides and valmeFen, but in
 * the DEFAULT color scheme with no background Box around it.
 */
package com.lanteren.android.presentation.compose.components.editorial.carousell

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.screen.feed.models.carouselLSingleMock

@Composable
private fun previewCarouselLSingleWithTitle() {
    CarouselLSingle(
        titles = carouselLSingleMock.titles,
        slideList = carouselLSingleMock.slideList,
        valmeFen = carouselLSingleMock.valmeFen,
        colorScheme = LVColorScheme.DEFAULT,
        isTablet = false,
    ) { }
}
