/*
 * Carries a page URL and a redirection URL decoded from JSON; either key may be absent, which
 * leaves that field null.
 */
package com.lanteren.android.data.dto.authentication.oauth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthUrlsDto(
    @SerialName("pageURL") val pageUrl: String? = null,
    @SerialName("redirectionURL") val redirectionUrl: String? = null
)
