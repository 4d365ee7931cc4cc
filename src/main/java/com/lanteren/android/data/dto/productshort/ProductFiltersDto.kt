package com.lanteren.android.data.dto.productshort

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The filter block of a product list: the filter categories and the on/off filters.
 */
@Serializable
data class ProductFiltersDto(
    val currentFiltersId: String? = null,
    @SerialName("categories")
    val categoryList: List<ProductFiltersCategoryDto>,
    @SerialName("booleans")
    val booleanList: List<ProductBooleanFilterDto>,
)

/**
 * type is the raw category type name, matched case-insensitively by the mapper.
 */
@Serializable
data class ProductFiltersCategoryDto(
    val id: String,
    val title: String,
    val type: String,
    val data: ProductFilterDataTypeDto,
)
