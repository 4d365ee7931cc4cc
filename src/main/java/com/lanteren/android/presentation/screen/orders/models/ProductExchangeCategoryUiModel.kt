/*
 * Holds one category with its type, an availability flag, a nullable size-guide identifier and the
 * options it offers.
 */
package com.lanteren.android.presentation.screen.orders.models

data class ProductExchangeCategoryUiModel(
    val id: String,
    val title: String,
    val type: CategoryTypeUiModel,
    val isAvailable: Boolean,
    val sizeGuideIdentifier: String?,
    val options: List<CategoryOptionUiModel>,
)
