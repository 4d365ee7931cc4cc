/*
 * Holds a decoded media entry whose fields are all nullable and default to null; the JSON key
 * contentUrl is read into url.
 */
package com.lanteren.android.data.dto.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MediaDto(
    @SerialName("contentUrl") val url: String? = null,
    val playerType: String? = null,
    val name: String? = null,
)
