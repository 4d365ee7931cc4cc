/*
 * Serializable payload for one theme page: header data, a nullable next page number, product total
 * and the listed items.
 */
package com.lanteren.android.data.dto.catalog.quarovo

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

@Serializable
data class QuaroVoThemeDto(
    val id: String,
    val title: String?,
    val description: String?,
    val image: AssetImageDto,
    val backgroundColor: String,
    val nextPage: Int?,
    val totalProducts: Int,
    val items: List<QuaroVoThemeItemDto>,
)
