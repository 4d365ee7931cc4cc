package com.lanteren.android.presentation.screen.spotlight.models

// 🖼️: UI Model
data class SpotlightUiModel(
    val id: String = "",
    val slides: List<SpotlightSlideUiModel> = listOf(),
)
