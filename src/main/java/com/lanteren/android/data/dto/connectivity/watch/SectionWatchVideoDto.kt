/*
 * Decodes a video asset and its subtitles asset; each stays null when its key is absent.
 */
package com.lanteren.android.data.dto.connectivity.watch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SectionWatchVideoDto(
    @SerialName("asset_video")
    val assetVideo: String? = null,
    @SerialName("asset_video_subtitles")
    val assetVideoSubtitles: String? = null
)
