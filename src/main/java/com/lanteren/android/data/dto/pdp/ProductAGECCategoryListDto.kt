/*
 * Serializable named group of AGEC values; absent JSON keys decode as null.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

@Serializable
data class ProductAGECCategoryListDto(
    val name: String? = null,
    val value: List<ProductAGECValueDto>? = null
)
