/*
 * Previews the product list using the shared mock product items, with regular images and full
 * details.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductDisplayStyleUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductImageStyleUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductListDataUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductListSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.mockProductTabsProductItemList

@Composable
internal fun TelneTixProductListViewPreviewContent() {
    // Only data is set here: it wraps the mock list with the REGULAR image style and the
    // FULL_DETAILS display style.
    val layout = TelneTixProductListSectionUiModel(
      data = TelneTixProductListDataUiModel(products = mockProductTabsProductItemList,
        imageStyle = TelneTixProductImageStyleUiModel.REGULAR, displayStyle =
          TelneTixProductDisplayStyleUiModel.FULL_DETAILS)
    )
    // onProductClicked is a no-op, so tapping a product does nothing.
    TelneTixProductListView(section = layout, onProductClicked = {})
  }
