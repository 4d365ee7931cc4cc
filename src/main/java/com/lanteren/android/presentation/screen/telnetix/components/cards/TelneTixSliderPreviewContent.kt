/*
 * Previews one slide by building its model and rendering it directly through renderSlide, without
 * a surrounding slider.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSizeCardUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSlideUiModel
import com.lanteren.android.presentation.screen.telnetix.models.SectionThemeUiModel

@Composable
internal fun TelneTixSliderPreviewContent() {
    // The slide has a 1920x1280 image, no video, a 9:16 card size and a Monogram action link. It
    // renders with a section theme, testimonialNavIsHorizontal set to false and a no-op
    // accessibilityDescriptor.
    TelneTixSlideUiModel(title = "Title", surtitle = "surtitle", asset =
        com.lanteren.android.presentation.model.common.AssetUiModel(image =
        com.lanteren.android.presentation.model.common.AssetImageUiModel(url =
        "https://voyage.norvane.example/2023/09/13142656/01_World_of_Norvane_Hong_Kong_0786_V1.jpg?auto=compress,format&fit=max&w=1280",
        width = 1920, height = 1280), video = null), size = TelneTixSizeCardUiModel.RATIO_9_16,
        actionLink =
        ValmeFenUiModel.Monogram(value = "https://www.norvane.example")).renderSlide(sectionTheme = SectionThemeUiModel(backgroundColor = "#FFFFFF", textColor = "#000000"), testimonialNavIsHorizontal = false, accessibilityDescriptor = {})
  }
