/*
 * Product disclaimer text, with an optional pop-in title and content.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

@Serializable
data class ProductDisclaimerDto(
    val value: String? = null,
    val popInContent: String? = null,
    val popInTitle: String? = null,
)
