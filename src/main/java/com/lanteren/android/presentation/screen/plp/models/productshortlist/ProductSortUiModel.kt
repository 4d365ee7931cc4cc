/*
 * One sort option for display; only its selection flag can change in place.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

data class ProductSortUiModel(
    val id: String,
    val title: String,
    var isSelected: Boolean,
    val isEnabled: Boolean
)
