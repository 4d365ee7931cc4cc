/*
 * A serializable label-and-id pair whose fields both default to null when absent.
 */
package com.lanteren.android.data.dto.productfilter

import kotlinx.serialization.Serializable

@Serializable
data class ProductFilterSortValueDto(
    val label: String? = null,
    val id: String? = null
)
