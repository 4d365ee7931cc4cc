/*
 * Reads sort options from the key sorts, which must be present; missing filters decode as null.
 */
package com.lanteren.android.data.dto.productshort

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductListOptionDto(
    @SerialName("sorts")
    val sortList: List<ProductSortDto>,
    val filters: ProductFiltersDto? = null,
)
