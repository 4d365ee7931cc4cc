/*
 * Serializable catalog root holding one asset and the top-level categories, read from the JSON key
 * categories into categoryList.
 */
package com.lanteren.android.data.dto.catalog

import com.lanteren.android.data.dto.common.AssetDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogDto(
    val asset: AssetDto,
    @SerialName("categories")
    val categoryList: List<CategoryL1Dto>,
)
