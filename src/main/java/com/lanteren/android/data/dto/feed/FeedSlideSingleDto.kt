package com.lanteren.android.data.dto.feed

import com.lanteren.android.data.dto.common.AssetDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single feed slide with an asset and optional targeting.
 */
@Serializable
data class FeedSlideSingleDto(
    @SerialName("id") val id: String,
    val asset: AssetDto,
    val targeting: TargetingDto? = null
)
