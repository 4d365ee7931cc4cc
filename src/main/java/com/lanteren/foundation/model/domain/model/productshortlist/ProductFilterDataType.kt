/*
 * Models a filter's data as a list of values, a numeric range or Unknown.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

sealed class ProductFilterDataType {

    /**
     * multiSelect flags whether several values may be selected together.
     */
    data class Simple(
        val values: List<ProductFilterValue>,
        val multiSelect: Boolean,
        val clearAllFiltersId: String
    ) : ProductFilterDataType()

    data class Range(
        val totalRange: RangeType,
        val selectedRange: RangeType?,
        val stepValue: Int,
        val unit: String
    ) : ProductFilterDataType()

    /**
     * Unknown is a single shared instance with no fields.
     */
    data object Unknown : ProductFilterDataType()
}
