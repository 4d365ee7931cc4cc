/*
 * Decodes a required image and an optional subtitle, which defaults to null when absent.
 */
package com.lanteren.android.data.dto.catalog

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

@Serializable
data class CategoryL2MoreDto(
    val subtitle: String? = null,
    val image: AssetImageDto
)
