/*
 * Decodes one tutorial entry with kotlinx.serialization; identifier and title have no defaults, so
 * decoding fails if either key is missing, while the other fields fall back to null.
 */
package com.lanteren.android.data.dto.connectivity.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WatchTutorialDto(
    val identifier: String,
    val title: String,
    val subtitle: String? = null,
    val type: String? = null,
    @SerialName("content_text") val contentText: String? = null,
    @SerialName("content_url") val contentUrl: String? = null,
    @SerialName("content_url_subtitles") val contentUrlSubtitles: String? = null
)
