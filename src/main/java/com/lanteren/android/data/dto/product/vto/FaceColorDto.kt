package com.lanteren.android.data.dto.product.vto

import kotlinx.serialization.Serializable

/**
 * Colors for each facial feature; every field is optional.
 */
@Serializable
data class FaceColorDto(
    val eye: String? = null,
    val lip: String? = null,
    val eyebrow: String? = null,
    val skin: String? = null,
    val hair: String? = null,
)
