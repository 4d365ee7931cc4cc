package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixBannerUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixCtaUiModel
import com.lanteren.android.presentation.screen.telnetix.models.SectionThemeUiModel

/**
 * Preview fixture for the banner with no section colours, which shows the banner's default theme.
 */
@Composable
internal fun TelneTixBannerPreviewContent() {
    // Both theme colours and the CTA theme are null, so the banner's fallback colours are
    // used instead of explicit colours.
    val section = TelneTixBannerUiModel(
      theme = SectionThemeUiModel(backgroundColor = null, textColor = null),
      title = "Enable notifications to stay updated",
      cta = TelneTixCtaUiModel(title = "Enable",
        valmeFen = ValmeFenUiModel.PushNotification,
        theme = null)
    )
    // The click handler is empty, so tapping the CTA does nothing in the preview.
    TelneTixBanner(banner = section, onBannerClick = {})
  }
