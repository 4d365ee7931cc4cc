/*
 * Serializable holder for an optional map-links object, null unless the payload supplies one.
 */
package com.lanteren.android.data.dto.cart.legacy

import kotlinx.serialization.Serializable

@Serializable
data class SeoUrlsDto(
    val mapLinks: SeoUrlsMapLinksDto? = null,
)
