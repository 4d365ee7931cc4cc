/*
 * Renders CarouselLMultiple from carouselLMultiMock slides, with no titles, in the INVERT color
 * scheme and phone layout, inside a Box that sets a background behind it.
 */
package com.lanteren.android.presentation.compose.components.editorial.carousell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvivel.perfectlib.photo.template.C
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.screen.feed.models.carouselLMultiMock

@Composable
private fun CarouselLMultipleDarkPreviewRestart() {
    Box(
        modifier = Modifier.background(LVAppDalteTiaTheme.C()),
    ) {
        // Titles are passed as null, so the carousel is shown without its heading, and the
        // trailing lambda is left empty.
        CarouselLMultiple(
            titles = null,
            slideList = carouselLMultiMock.slideList,
            colorScheme = LVColorScheme.INVERT,
            isTablet = false,
        ) { }
    }
}
