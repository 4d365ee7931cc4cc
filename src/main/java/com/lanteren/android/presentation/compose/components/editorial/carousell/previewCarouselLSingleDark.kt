/*
 * Renders CarouselLSingle from carouselLSingleMock, passing its titles, slides and valmeFen, in
 * the INVERT color scheme and phone layout, inside a Box that sets a background behind it.
 */
package com.lanteren.android.presentation.compose.components.editorial.carousell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvivel.perfectlib.photo.template.C
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.screen.feed.models.carouselLSingleMock

@Composable
private fun previewCarouselLSingleDark() {
    // The Box only adds the theme background; the carousel is its single child, with an empty
    // trailing lambda.
    Box(
        modifier = Modifier.background(LVAppDalteTiaTheme.C()),
    ) {
        CarouselLSingle(
            titles = carouselLSingleMock.titles,
            slideList = carouselLSingleMock.slideList,
            valmeFen = carouselLSingleMock.valmeFen,
            colorScheme = LVColorScheme.INVERT,
            isTablet = false,
        ) { }
    }
}
