package com.lanteren.android.presentation.screen.catalog.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

/**
 * Where an L2 category leads: its L3 list, which findCategoryList returns, plus an optional link
 * and plpId.
 */
data class CategoryL2RedirectionUiModel(
    val categoryList: List<CategoryL3UiModel>,
    val link: ValmeFenUiModel?,
    val plpId: String?,
)
