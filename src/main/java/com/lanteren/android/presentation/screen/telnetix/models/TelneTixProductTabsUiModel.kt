/*
 * Holds one product tab: its id, title, carousel product items and an optional call-to-action.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel

data class TelneTixProductTabsUiModel(
    val id: String,
    val title: String,
    val products: List<CarouselSItemUiModel>,
    val cta: TelneTixCtaUiModel? = null
)
