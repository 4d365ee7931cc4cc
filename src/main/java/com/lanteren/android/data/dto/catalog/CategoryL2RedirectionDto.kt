/*
 * Decodes a category's target as optional nested L3 categories, a link or a plpId, each null when
 * absent.
 */
package com.lanteren.android.data.dto.catalog

import com.lanteren.android.data.dto.linktype.ValmeFenDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryL2RedirectionDto(
    @SerialName("categories")
    val categoryList: List<CategoryL3Dto>? = null,
    val link: ValmeFenDto? = null,
    val plpId: String? = null
)
