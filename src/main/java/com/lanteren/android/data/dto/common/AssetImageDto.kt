/*
 * An image of an asset; each absent key leaves its field null.
 */
package com.lanteren.android.data.dto.common

import kotlinx.serialization.Serializable

@Serializable
data class AssetImageDto(
    val id: String? = null,
    val url: String? = null,
    val height: Int? = null,
    val width: Int? = null,
    val alt: String? = null,
)
