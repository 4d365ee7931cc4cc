/*
 * Stacks four product cards in a scrollable column, one for each pairing of the two image styles
 * with the two display styles, and each card uses a different card ratio. All four cards share one
 * product list and one click handler, which shows the tapped product as a toast.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.presentation.screen.telnetix.TelneTixHelper
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductDisplayStyleUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductImageStyleUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSizeCardUiModel
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

@Composable
internal fun TelneTixProductViewStylesPreviewContent() {
    // Read from LocalContext because Toast.makeText needs a Context.
    val context = LocalContext.current
    // The list holds a single enabled product with an image asset whose width and height are zero.
    // Because the list has one entry, the only valid launchAction index is 0.
    val items = listOf(ProductsArticleSectionUiModel.ImmersiveProductUiModel(parentSkuId = SkuIdUiModel("1ABZ58"),
        asset = com.lanteren.android.presentation.model.common.AssetUiModel(image =
        com.lanteren.android.presentation.model.common.AssetImageUiModel(url =
        "https://pass-prp.norvane.example/media/app-bo/da71ec26-be81-44c3-9401-86c6668b31f7.jpeg",
        width = 0, height = 0), video = null), productInfo =
        ProductsArticleSectionUiModel.ProductInfoUiModel(selectedSku = null, name = "Name",
        collectionName = null, isEnabled = true), productSubmitLink = null))
    // Keyed on items and context, so the same lambda is kept across recompositions until one of
    // them changes. It looks up items[index] and shows its toString() in a toast, so an index
    // outside the list throws.
    val launchAction = remember(items, context) {
      { index: Int -> Toast.makeText(context, items[index].toString(), Toast.LENGTH_SHORT).show() }
    }
    // verticalScroll lets the four stacked cards extend past the screen height.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier =
        Modifier.verticalScroll(state = rememberScrollState())) {
      // REGULAR images with full details at 9:16. aspectRatio is computed from the same size value
      // that the section carries, so the two agree.
      TelneTixProductView(
        productsArticleSection = ProductsArticleSectionUiModel(key = "key1", products = items,
          productImageStyle = TelneTixProductImageStyleUiModel.REGULAR, displayStyle =
              TelneTixProductDisplayStyleUiModel.FULL_DETAILS, sectionTheme = null, size =
              TelneTixSizeCardUiModel.RATIO_9_16),
        aspectRatio = TelneTixHelper.aspectRatio(TelneTixSizeCardUiModel.RATIO_9_16),
        launchAction = launchAction)
      // MARIE_LOUISE images with full details at 1:1.
      TelneTixProductView(
        productsArticleSection = ProductsArticleSectionUiModel(key = "key2", products = items,
          productImageStyle = TelneTixProductImageStyleUiModel.MARIE_LOUISE, displayStyle =
              TelneTixProductDisplayStyleUiModel.FULL_DETAILS, sectionTheme = null, size =
              TelneTixSizeCardUiModel.RATIO_1_1),
        aspectRatio = TelneTixHelper.aspectRatio(TelneTixSizeCardUiModel.RATIO_1_1),
        launchAction = launchAction)
      // REGULAR images, image only, at 2:3.
      TelneTixProductView(
        productsArticleSection = ProductsArticleSectionUiModel(key = "key3", products = items,
          productImageStyle = TelneTixProductImageStyleUiModel.REGULAR, displayStyle =
              TelneTixProductDisplayStyleUiModel.IMAGE_ONLY, sectionTheme = null, size =
              TelneTixSizeCardUiModel.RATIO_2_3),
        aspectRatio = TelneTixHelper.aspectRatio(TelneTixSizeCardUiModel.RATIO_2_3),
        launchAction = launchAction)
      // MARIE_LOUISE images, image only, at 4:5. With this card, each pairing of image style and
      // display style has appeared exactly once.
      TelneTixProductView(
        productsArticleSection = ProductsArticleSectionUiModel(key = "key4", products = items,
          productImageStyle = TelneTixProductImageStyleUiModel.MARIE_LOUISE, displayStyle =
              TelneTixProductDisplayStyleUiModel.IMAGE_ONLY, sectionTheme = null, size =
              TelneTixSizeCardUiModel.RATIO_4_5),
        aspectRatio = TelneTixHelper.aspectRatio(TelneTixSizeCardUiModel.RATIO_4_5),
        launchAction = launchAction)
    }
  }
