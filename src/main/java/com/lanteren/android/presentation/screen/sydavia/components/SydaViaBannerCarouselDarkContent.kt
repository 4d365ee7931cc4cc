/*
 * Renders the banner carousel with the mock slides in the dark theme, edge to edge at the bottom,
 * with empty click callbacks so taps do nothing.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel
import com.lanteren.android.presentation.screen.sydavia.models.mockBannerSlides

@Composable
private fun SydaViaBannerCarouselDarkContent() {
    // The Box paints the theme's primary background behind the carousel; the light variant has no
    // such wrapper.
    Box(modifier = Modifier.background(LVAppDalteTiaTheme.colors.background.primary)) {
        SydaViaBannerCarousel(
            banners = mockBannerSlides,
            theme = SydaViaThemeUiModel.DARK,
            isBottomEdgeToEdge = true,
            onCtaClicked = {},
            onLinkClicked = {},
        )
    }
}
