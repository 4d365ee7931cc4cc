/*
 * Optionally titled group of category entries.
 */
package com.lanteren.android.data.dto.catalog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryL2GroupDto(
    val title: String? = null,
    @SerialName("categories")
    val categoryList: List<CategoryL2Dto>
)
