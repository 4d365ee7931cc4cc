/*
 * Renders the banner carousel with the mock slides in the light theme, not edge to edge at the
 * bottom, with empty click callbacks and no background wrapper.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel
import com.lanteren.android.presentation.screen.sydavia.models.mockBannerSlides

@Composable
private fun SydaViaBannerCarouselLightContent() {
    SydaViaBannerCarousel(
        banners = mockBannerSlides,
        theme = SydaViaThemeUiModel.LIGHT,
        isBottomEdgeToEdge = false,
        onCtaClicked = {},
        onLinkClicked = {},
    )
}
