/*
 * Decodes one FAQ category with kotlinx.serialization; id is read from the JSON key identifier,
 * and every field falls back to null when its key is absent.
 */
package com.lanteren.android.data.dto.connectivity.common

import com.lanteren.android.data.dto.connectivity.lightup.LightUpFaqPdfDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FaqCategoryDto(
    @SerialName("identifier")
    val id: String? = null,
    val title: String? = null,
    val icon: String? = null,
    val items: List<FaqItemDto>? = null,
    val pdf: List<LightUpFaqPdfDto>? = null,
)
