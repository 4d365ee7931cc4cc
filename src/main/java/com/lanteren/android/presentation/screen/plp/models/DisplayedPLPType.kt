/*
 * Picks between the classic listing and a QuaroVo layout that carries its own list of level-3
 * categories.
 */
package com.lanteren.android.presentation.screen.plp.models

import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel

sealed class DisplayedPLPType {
    data object ClassicPlp : DisplayedPLPType()
    data class QuaroVo(val l3CategoryList: List<CategoryL3UiModel>) : DisplayedPLPType()
}
