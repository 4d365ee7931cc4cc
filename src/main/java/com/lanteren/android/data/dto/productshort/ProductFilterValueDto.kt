/*
 * One value of a product filter. Selected and enabled are required, while image, toggle id and
 * subcategory title may be absent.
 */
package com.lanteren.android.data.dto.productshort

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

@Serializable
data class ProductFilterValueDto(
    val id: String,
    val title: String,
    val image: AssetImageDto? = null,
    val toggleFiltersId: String? = null,
    val selected: Boolean,
    val enabled: Boolean,
    val subCategoryTitle: String? = null,
)
