/*
 * Renders a static preview of the asset card. It builds one asset section with a fullscreen ratio
 * and a 1920x1080 image with no video, then passes it to TelneTixAssetView as an immersive
 * article.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.telnetix.models.AssetArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixFontUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSizeCardUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.SectionThemeUiModel

/**
 * Both surtitle and title use HANLEY_PRO, and the section carries a mainTheme with explicit
 * background and text colours rather than nulls. The key and type are fixed strings.
 */
@Composable
internal fun TelneTixAssetViewPreviewContent() {
    // The true sits between asset and mainTheme: it is mustBeScaled.
    val section = AssetArticleSectionUiModel(
      key = "asset_section_3",
      type = "asset",
      surtitle = "Savoir-Faire",
      surtitleFont = TelneTixFontUiModel.HANLEY_PRO,
      title = "Atelier Norvane",
      titleFont = TelneTixFontUiModel.HANLEY_PRO,
      ratio = TelneTixSizeCardUiModel.FULLSCREEN,
      asset = com.lanteren.android.presentation.model.common.AssetUiModel(
        image = com.lanteren.android.presentation.model.common.AssetImageUiModel(
          url = "https://example.com/fullscreen-image.jpg",
          width = 1920,
          height = 1080
        ),
        video = null
      ),
      mustBeScaled = true,
      mainTheme = SectionThemeUiModel(backgroundColor = "#FFFFFF", textColor = "#000000")
    )
    // Position 0 and a no-op zoom handler keep the preview static, so taps and page changes have no
    // effect.
    TelneTixAssetView(
      section = section,
      currentPosition = 0,
      articleType = TelneTixType.IMMERSIVE_ARTICLE,
      onZoomGestureDetected = {}
    )
  }
