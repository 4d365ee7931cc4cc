/*
 * Serializable pairing of a color name with its image asset.
 */
package com.lanteren.android.data.dto.product.vto

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

@Serializable
data class ColorDto(
    val name: String,
    val image: AssetImageDto
)
