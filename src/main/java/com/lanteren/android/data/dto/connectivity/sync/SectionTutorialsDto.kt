/*
 * Decodes a tutorial section with kotlinx.serialization; every field, including its
 * WatchTutorialDto list, defaults to null when its key is absent.
 */
package com.lanteren.android.data.dto.connectivity.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SectionTutorialsDto(
    @SerialName("caption_text") val captionText: String? = null,
    @SerialName("iconV2") val icon: String? = null,
    val identifier: String? = null,
    val items: List<WatchTutorialDto>? = null,
    val title: String? = null
)
