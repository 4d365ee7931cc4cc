/*
 * Holds nose width and length as nullable strings, each null when its JSON key is absent.
 */
package com.lanteren.android.data.dto.product.vto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NoseDto(
    @SerialName("width")
    val width: String? = null,
    @SerialName("length")
    val length: String? = null
)
