/*
 * Groups a title with an ordered list of recommendations; the list may be empty.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

data class SelraTiaResponseUiModel(
    val title: String,
    val recommendations: List<RecommendationUiModel>,
)
