/*
 * Serializable top-level category carrying id, title, asset and its second-level groups, which
 * arrive under the JSON key groups.
 */
package com.lanteren.android.data.dto.catalog

import com.lanteren.android.data.dto.common.AssetDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryL1Dto(
    val id: String,
    val title: String,
    val asset: AssetDto,
    val tag: CategoryL1TagDto? = null,
    @SerialName("groups")
    val groupList: List<CategoryL2GroupDto>,
)
