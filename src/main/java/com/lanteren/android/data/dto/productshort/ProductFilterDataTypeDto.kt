/*
 * Models a product filter's payload as either a list of values or a numeric range, with the case
 * chosen from the JSON keys by ProductFilterDataTypeDtoSerializer.
 */
package com.lanteren.android.data.dto.productshort

import kotlinx.serialization.Serializable

@Serializable(with = ProductFilterDataTypeDtoSerializer::class)
sealed class ProductFilterDataTypeDto {
    @Serializable
    data class Simple(
        val values: List<ProductFilterValueDto>,
        val multiSelect: Boolean,
        val clearAllFiltersId: String
    ) : ProductFilterDataTypeDto()

    @Serializable
    data class Range(
        val totalRange: RangeTypeDto,
        val selectedRange: RangeTypeDto? = null,
        val stepValue: Int,
        val unit: String
    ) : ProductFilterDataTypeDto()

    @Serializable
    data object UnknownProductFilterDataTypeDto : ProductFilterDataTypeDto()
}
