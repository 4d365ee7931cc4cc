/*
 * Integer bounds of a range filter, used for both the total and the selected range.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

data class RangeTypeUiModel(
    val minimum: Int,
    val maximum: Int
)
