/*
 * Previews the product tabs view inside an immersive article, with two tabs built from the shared
 * mock products.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixCtaUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductTabsDataUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductTabsSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductTabsUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.mockProductTabsProductItemList

/**
 * Tab 1 carries a CTA with a null theme, while tab 2 has cta = null, so one preview shows a tab
 * both with and without a CTA. The two tabs also have distinct ids, "1" and "2".
 */
@Composable
internal fun TelneTixProductTabsViewPreviewContent() {
    // Both tabs reuse the same mock product list, so switching tabs changes only the label and the
    // CTA. Product, CTA and tab callbacks are no-ops.
    TelneTixProductTabsView(section =
        TelneTixProductTabsSectionUiModel(data =
        TelneTixProductTabsDataUiModel(tabs = listOf(TelneTixProductTabsUiModel(id
        = "1", title = "Tab 1", products = mockProductTabsProductItemList,
        cta = TelneTixCtaUiModel(title = "Product tabs cta", valmeFen = ValmeFenUiModel.Other(""),
        theme = null)), TelneTixProductTabsUiModel(id = "2", title = "Tab 2",
        products = mockProductTabsProductItemList, cta = null)))), articleType = TelneTixType.IMMERSIVE_ARTICLE,
      onProductClicked = {}, onCtaClicked = {}, onTabChanged = {})
  }
