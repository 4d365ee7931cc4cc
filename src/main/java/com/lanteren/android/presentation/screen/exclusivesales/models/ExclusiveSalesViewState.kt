/*
 * Screen state: a loading flag plus the categories to show, empty by default.
 */
package com.lanteren.android.presentation.screen.exclusivesales.models

data class ExclusiveSalesViewState(
    val isLoading: Boolean = false,
    val exclusiveSales: List<ExclusiveSalesCategoryUiModel> = emptyList(),
)
