/*
 * Serializable avatar entry that pairs a string id with its image asset.
 */
package com.lanteren.android.data.dto.avatar

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

@Serializable
data class AvatarItemDto(
    val id: String,
    val image: AssetImageDto
)
