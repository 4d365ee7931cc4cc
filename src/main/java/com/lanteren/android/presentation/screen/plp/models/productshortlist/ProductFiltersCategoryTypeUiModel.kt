/*
 * Names the two kinds of filter category: range or simple.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

enum class ProductFiltersCategoryTypeUiModel {
    RANGE,
    SIMPLE
}
