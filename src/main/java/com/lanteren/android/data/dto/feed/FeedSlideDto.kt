package com.lanteren.android.data.dto.feed

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.android.data.dto.linktype.ValmeFenDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A slide on the feed with optional titles, an asset, a link and optional targeting.
 */
@Serializable
data class FeedSlideDto(
    @SerialName("id") val id: String,
    val titles: FeedTitlesDto? = null,
    val asset: AssetDto,
    val link: ValmeFenDto,
    val targeting: TargetingDto? = null
)
