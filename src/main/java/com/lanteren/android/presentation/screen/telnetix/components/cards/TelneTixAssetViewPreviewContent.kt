package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.telnetix.models.AssetArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixFontUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSizeCardUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.SectionThemeUiModel

/**
 * Preview fixture for the asset card with one fixed fullscreen image. No network data or view
 * model is involved.
 */
@Composable
internal fun TelneTixAssetViewPreviewContent() {
    // The unnamed true is passed by position between asset and sectionTheme. Reordering the
    // constructor parameters would silently bind it to a different Boolean.
    val section = AssetArticleSectionUiModel(
      id = "asset_section_3",
      type = "asset",
      surtitle = "Savoir-Faire",
      surtitleFont = TelneTixFontUiModel.HANLEY_PRO,
      title = "Atelier Norvane",
      titleFont = TelneTixFontUiModel.HANLEY_PRO,
      size = TelneTixSizeCardUiModel.FULLSCREEN,
      asset = com.lanteren.android.presentation.model.common.AssetUiModel(
        image = com.lanteren.android.presentation.model.common.AssetImageUiModel(
          url = "https://example.com/fullscreen-image.jpg",
          width = 1920,
          height = 1080
        ),
        video = null
      ),
      true,
      sectionTheme = SectionThemeUiModel(backgroundColor = "#FFFFFF", textColor = "#000000")
    )
    // Page 0 and a no-op event handler keep the preview static, so taps and page changes have no
    // effect.
    TelneTixAssetView(
      section = section,
      currentPage = 0,
      articleType = TelneTixType.IMMERSIVE_ARTICLE,
      onEvent = {}
    )
  }
