/*
 * Holds the display data for one row of a selectable items card: a name, plus an optional
 * description and image.
 */
package com.lanteren.android.presentation.screen.cart.components.giftmessage

import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel

data class CardItemUiModel(
    val name: StringResourceUiModel,
    val description: StringResourceUiModel?,
    val image: ImageData?
)
