/*
 * Previews the default CTA list with no themes: three labelled CTAs, each bound to a different
 * action type (a category, a product SKU and a web view URL), rendered with a no-op click handler.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.telnetix.models.CtaListArticleSectionUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

@Composable
internal fun TelneTixCtaListViewPreviewContent() {
    // mainTheme and ctaTheme are both null, unlike in the themed preview, so this variant shows
    // the list without explicit colours.
    val sectionData = CtaListArticleSectionUiModel(
      key = "cta_list_section_1",
      type = "cta_list",
      ctas = listOf(
        Pair(first = "Shop Now", second = ValmeFenUiModel.Category(dimId = "handbags")),
        Pair(first = "View Product", second = ValmeFenUiModel.Product(skuId = SkuIdUiModel("M46685"))),
        Pair(first = "Explore Collection", second = ValmeFenUiModel.WebView(paramUrl =
            "https://example.com"))
      ),
      mainTheme = null,
      ctaTheme = null
    )
    TelneTixCtaListView(modifier = Modifier, section = sectionData,
      onCtaClick = {})
  }
