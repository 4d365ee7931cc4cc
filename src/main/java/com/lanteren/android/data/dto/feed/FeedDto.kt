/*
 * Wraps the feed's sections; a missing key decodes to an empty list.
 */
package com.lanteren.android.data.dto.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedDto(
    @SerialName("sections") val sections: List<FeedSectionDto> = emptyList(),
)
