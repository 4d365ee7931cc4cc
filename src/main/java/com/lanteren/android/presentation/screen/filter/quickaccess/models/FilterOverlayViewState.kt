/*
 * Holds filter overlay state: options keyed by QafSource, each value nullable, map null and
 * loading false by default.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.models

import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductListOptionUiModel

data class FilterOverlayViewState(
    val options: Map<QafSource, ProductListOptionUiModel?>? = null,
    val isLoading: Boolean = false,
)
