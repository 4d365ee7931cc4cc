/*
 * Holds one selectable exchange option, with an optional image and category.
 */
package com.lanteren.android.presentation.screen.orders.models

data class CategoryOptionUiModel(
    val name: String,
    val sku: String,
    val imageUrl: String?,
    val isAvailable: Boolean,
    val category: ProductExchangeCategoryUiModel?
)
