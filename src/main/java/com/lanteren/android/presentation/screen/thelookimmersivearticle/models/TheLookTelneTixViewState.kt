/*
 * Holds the immersive look screen's state: identifying keys default to empty strings, the look
 * card list starts empty, position starts at 0, and share loading starts off.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle.models

import com.lanteren.android.presentation.screen.telnetix.models.TelneTixLookCardUiModel

data class TheLookTelneTixViewState(
    val articleKey: String = "",
    val lookListKey: String = "",
    val lookKey: String = "",
    val showNameKey: String = "",
    val immersiveLookList: List<TelneTixLookCardUiModel> = listOf(),
    val currentLookPosition: Int = 0,
    val isShareLoading: Boolean = false
)
