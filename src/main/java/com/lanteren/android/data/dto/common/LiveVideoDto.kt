/*
 * Holds a decoded live video entry; each field defaults to null, so an absent JSON key decodes to
 * null rather than failing.
 */
package com.lanteren.android.data.dto.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys live, live_done and countdown_timestamp are read into properties with different
 * names.
 */
@Serializable
data class LiveVideoDto(
    val id: String? = null,
    val url: String? = null,
    val streamUrl: String? = null,
    @SerialName("live") val isLive: Boolean? = null,
    @SerialName("live_done") val isLiveDone: Boolean? = null,
    @SerialName("countdown_timestamp") val eventStartTimestampInSecondsInUTC: Long? = null,
    val height: Int? = null,
    val width: Int? = null,
    val placeholder: String? = null,
    val subtitle: String? = null,
)
