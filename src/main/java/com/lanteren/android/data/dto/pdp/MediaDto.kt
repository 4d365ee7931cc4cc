package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

/**
 * A product media; type holds a [MediaType] value.
 */
@Serializable
data class MediaDto(
    val type: String,
    val url: String,
    val name: String? = null,
)

enum class MediaType(val value: String) {
    IMAGE("image"),
    VIDEO("video"),
}
