package com.lanteren.android.data.dto.cart.legacy

import kotlinx.serialization.Serializable

/**
 * The SEO links of the web shop; only the checkout page is read.
 */
@Serializable
data class SeoUrlsMapLinksDto(
    val checkout: String? = null,
)
