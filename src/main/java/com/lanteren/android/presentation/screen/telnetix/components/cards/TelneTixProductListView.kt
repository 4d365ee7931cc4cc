/*
 * Renders a product-list section as one carousel on a themed background and passes each tapped
 * product's SKU id back through onProductClicked. A private preview shows the view with no
 * products inside the app theme.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.editorial.carousels.CarouselS
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductListDataUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductListSectionUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

@Composable
fun TelneTixProductListView(
    modifier: Modifier = Modifier,
    section: TelneTixProductListSectionUiModel,
    onProductClicked: (SkuIdUiModel) -> Unit,
) {
    // The caller's modifier is extended with the extra-light surface background rather than
    // replaced, so anything the caller set on it is kept.
    Column(
        modifier =
            modifier.background(
                LVAppDalteTiaTheme.surfaceExtraLightColor,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The carousel always gets an empty title and isLoading false, shows the section's
        // products as given, and reduces a clicked item to its skuId.
        CarouselS(
            sectionTitle = "",
            itemList = section.data.products,
            isLoading = false,
            sidePadding = LVAppDalteTiaTheme.spacings.spacing24,
            onItemClicked = { uiModel ->
                onProductClicked(uiModel.skuId)
            },
        )
    }
}

@Preview
@Composable
private fun TelneTixProductListViewPreview() {
    // The preview is wrapped in the theme because the view reads colors and spacings from
    // LVAppDalteTiaTheme.
    LVAppDalteTiaTheme {
        TelneTixProductListView(section = previewProductListSection, onProductClicked = {})
    }
}

/**
 * An empty product list with null styles lets the preview render without product data.
 */
private val previewProductListSection = TelneTixProductListSectionUiModel(
    data = TelneTixProductListDataUiModel(products = emptyList(), imageStyle = null, displayStyle = null),
)
