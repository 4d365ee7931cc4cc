package com.lanteren.android.data.dto.telnetix

import com.lanteren.android.data.dto.common.AssetImageDto
import com.lanteren.android.data.dto.common.AssetVideoDto
import kotlinx.serialization.Serializable

/**
 * One carousel entry: an image or a video with its caption.
 */
@Serializable
data class TelneTixAssetDto(
    val image: AssetImageDto? = null,
    val video: AssetVideoDto? = null,
    val caption: String? = null,
    val ratio: TelneTixSizeCardDto? = null,
)
