/*
 * Decodes one tutorial entry from the JSON keys title, video and video_subtitle; any absent key
 * leaves its field null.
 */
package com.lanteren.android.data.dto.connectivity.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TutorialDto(
    @SerialName("title")
    val title: String? = null,
    @SerialName("video")
    val videoUrl: String? = null,
    @SerialName("video_subtitle")
    val subtitleUrl: String? = null
)
