/*
 * Describes the shape of a filter's values: a list with single or multi selection, a stepped
 * numeric range with a unit, or Unknown.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

sealed class ProductFilterDataTypeUiModel {
    data class Simple(
        val values: List<ProductFilterValueUiModel>,
        val multiSelect: Boolean,
        val clearAllFiltersId: String
    ) : ProductFilterDataTypeUiModel()
    
    data class Range(
        val totalRange: RangeTypeUiModel,
        val selectedRange: RangeTypeUiModel?,
        val stepValue: Int,
        val unit: String
    ) : ProductFilterDataTypeUiModel()
    
    /**
     * One shared instance for any filter type that fits neither shape.
     */
    data object Unknown : ProductFilterDataTypeUiModel()
}
