/*
 * Groups the content shown for one set of beauty application tips.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel

/**
 * A new instance starts with recommendations loading and none present, unless both are passed
 * explicitly.
 */
data class ApplicationTipsUiModel(
    val id: String,
    val name: String,
    val number: String,
    val productName: String,
    val colorName: String,
    val tutorial: TutorialUiModel,
    val stepByStep: StepByStepUiModel,
    val isRecommendedLoading: Boolean = true,
    val recommendedProducts: List<CarouselSItemUiModel> = emptyList()
)
