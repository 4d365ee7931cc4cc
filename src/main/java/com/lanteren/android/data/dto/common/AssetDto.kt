package com.lanteren.android.data.dto.common

import kotlinx.serialization.Serializable

/**
 * An asset is an image, a video or both; an absent key leaves its field null.
 */
@Serializable
data class AssetDto(
    val image: AssetImageDto? = null,
    val video: AssetVideoDto? = null,
)
