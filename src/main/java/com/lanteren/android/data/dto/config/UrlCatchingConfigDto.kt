/*
 * Decodes the JSON field "pattern" into patternUrl, alongside a redirection string, and both stay
 * null when their field is absent.
 */
package com.lanteren.android.data.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UrlCatchingConfigDto(
    @SerialName("pattern")
    val patternUrl: String? = null,
    val redirection: String? = null,
)
