/*
 * Previews one product card with an explicit section theme, showing three products that mix asset
 * kinds: two image assets and one live-replay video with a thumbnail. The toast click handler and
 * the scrollable column are set up the same way as in the styles preview.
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
import com.lanteren.android.presentation.screen.telnetix.models.SectionThemeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.common.LiveVideoStatus

@Composable
internal fun TelneTixProductViewThemedPreviewContent() {
    // Provides the Context that the toast in launchAction needs.
    val context = LocalContext.current
    // All three products share one parent SKU. The first is an image with a name and isEnabled set
    // to true. The second has no image but a video with status LIVE_REPLAY, and its name is null.
    // The third is an image with a name, with isEnabled left at its default. Valid launchAction
    // indices are 0 to 2.
    val items = listOf(ProductsArticleSectionUiModel.ImmersiveProductUiModel(parentSkuId =
        SkuIdUiModel("1ABZ58"), asset = com.lanteren.android.presentation.model.common.AssetUiModel(image =
        com.lanteren.android.presentation.model.common.AssetImageUiModel(url =
        "https://pass-prp.norvane.example/media/app-bo/bf5d0769-9582-4130-832b-af51bc195a10.jpeg",
        width = 0, height = 0), video = null), productInfo =
        ProductsArticleSectionUiModel.ProductInfoUiModel(selectedSku = null, name = "Name",
        collectionName = null, isEnabled = true), productSubmitLink = null),
        ProductsArticleSectionUiModel.ImmersiveProductUiModel(parentSkuId = SkuIdUiModel("1ABZ58"), asset =
        com.lanteren.android.presentation.model.common.AssetUiModel(image = null, video =
        com.lanteren.android.presentation.model.common.AssetVideoUiModel(url =
        "https://video.norvane.example/vod/norvane/u6czWaF8na_MD.mp4", width = 0, height = 0,
        thumbUrl = "https://pass.norvane.example/media/app-bo/a2d8e39b-bb05-4390-aa81-1d54861ebeef.jpeg", platform = "", status = LiveVideoStatus.LIVE_REPLAY)), productInfo =
        ProductsArticleSectionUiModel.ProductInfoUiModel(selectedSku = null, name = null,
        collectionName = null), productSubmitLink = null),
        ProductsArticleSectionUiModel.ImmersiveProductUiModel(parentSkuId = SkuIdUiModel("1ABZ58"), asset =
        com.lanteren.android.presentation.model.common.AssetUiModel(image =
        com.lanteren.android.presentation.model.common.AssetImageUiModel(url =
        "https://pass-prp.norvane.example/media/app-bo/bf5d0769-9582-4130-832b-af51bc195a10.jpeg",
        width = 0, height = 0), video = null), productInfo =
        ProductsArticleSectionUiModel.ProductInfoUiModel(selectedSku = null, name = "Name",
        collectionName = null), productSubmitLink = null))
    // Remembered with items and context as keys, so it is rebuilt when either changes. It shows
    // items[index].toString() in a toast, so the index must lie in 0..2.
    val launchAction = remember(items, context) {
      { index: Int -> Toast.makeText(context, items[index].toString(), Toast.LENGTH_SHORT).show() }
    }
    // verticalScroll lets the card extend past the screen height, even though only one card is
    // stacked.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier =
        Modifier.verticalScroll(state = rememberScrollState())) {
      // This is the only card in these previews with a non-null sectionTheme, pairing a dark
      // background with light text. size and aspectRatio both use RATIO_9_16, so they agree.
      TelneTixProductView(
        productsArticleSection = ProductsArticleSectionUiModel(key = "key1", products = items,
          productImageStyle = TelneTixProductImageStyleUiModel.REGULAR, displayStyle =
              TelneTixProductDisplayStyleUiModel.FULL_DETAILS, sectionTheme =
              SectionThemeUiModel(backgroundColor = "#000000", textColor = "#FFFFFF"), size =
              TelneTixSizeCardUiModel.RATIO_9_16),
        aspectRatio = TelneTixHelper.aspectRatio(TelneTixSizeCardUiModel.RATIO_9_16),
        launchAction = launchAction)
    }
  }
