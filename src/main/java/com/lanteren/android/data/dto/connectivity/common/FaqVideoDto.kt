/*
 * Decodes an FAQ video's link and subtitle link from the keys video_url and video_subtitle,
 * leaving null when absent.
 */
package com.lanteren.android.data.dto.connectivity.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FaqVideoDto(
    @SerialName("video_subtitle")
    val subtitlesUrl: String? = null,
    @SerialName("video_url")
    val videoUrl: String? = null,
)
