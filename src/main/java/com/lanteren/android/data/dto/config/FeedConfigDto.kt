/*
 * Decodes config JSON whose required "theme" key selects the feed theme.
 */
package com.lanteren.android.data.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedConfigDto(
    @SerialName("theme")
    val theme: FeedThemeDto,
)
