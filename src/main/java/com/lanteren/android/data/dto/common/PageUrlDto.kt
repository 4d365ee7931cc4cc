/*
 * A page URL, with an optional list of cookies.
 */
package com.lanteren.android.data.dto.common

import kotlinx.serialization.Serializable

@Serializable
data class PageUrlDto(
    val pageUrl: String,
    val cookies: List<CookieDto>? = null,
)
