/*
 * Previews the CTA list in its horizontal layout, with a single item that pairs the label
 * "Notifications" with a push-notification action.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.telnetix.models.CtaListArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.SectionThemeUiModel

/**
 * Passing horizontal = true selects the row layout, and onEvent is a no-op, so tapping the item
 * does nothing. The section and item themes use different background colours.
 */
@Composable
internal fun TelneTixCtaListViewHorizontalPreviewContent() {
    val sectionData = CtaListArticleSectionUiModel(
      id = "cta_list_section_3",
      type = "cta_list",
      items = listOf(Pair(first = "Notifications", second =
          ValmeFenUiModel.PushNotification)),
      sectionTheme = SectionThemeUiModel(backgroundColor = "#FFFFFF", textColor = "#000000"),
      itemTheme = SectionThemeUiModel(backgroundColor = "#D4AF37", textColor = "#000000")
    )
    TelneTixCtaListView(modifier = Modifier, section = sectionData, horizontal = true,
      onEvent = {})
  }
