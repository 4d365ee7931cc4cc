/*
 * Decodes an L3 category; id, title and plpId are required, so payloads lacking them fail to
 * decode.
 */
package com.lanteren.android.data.dto.catalog

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

@Serializable
data class CategoryL3Dto(
    val id: String,
    val title: String,
    val image: AssetImageDto? = null,
    val plpId: String
)
