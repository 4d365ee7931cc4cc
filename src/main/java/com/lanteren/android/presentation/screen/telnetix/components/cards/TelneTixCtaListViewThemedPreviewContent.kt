/*
 * Previews the CTA list with explicit themes. It uses the same component as the default preview,
 * with a main theme and a separate CTA theme set, and shows two CTAs: a push-notification prompt
 * and a web view link.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.telnetix.models.CtaListArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.SectionThemeUiModel

@Composable
internal fun TelneTixCtaListViewThemedPreviewContent() {
    // The CTA theme has a different background from the main theme, while both use the same text
    // colour.
    val sectionData = CtaListArticleSectionUiModel(
      key = "cta_list_section_2",
      type = "cta_list",
      ctas = listOf(
        Pair(first = "Enable Notifications", second = ValmeFenUiModel.PushNotification),
        Pair(first = "Learn More", second = ValmeFenUiModel.WebView(paramUrl =
            "https://example.com/notifications"))
      ),
      mainTheme = SectionThemeUiModel(backgroundColor = "#FFFFFF", textColor = "#000000"),
      ctaTheme = SectionThemeUiModel(backgroundColor = "#D4AF37", textColor = "#000000")
    )
    // The items are laid out in the vertical arrangement.
    TelneTixCtaListView(modifier = Modifier, section = sectionData,
      onCtaClick = {})
  }
