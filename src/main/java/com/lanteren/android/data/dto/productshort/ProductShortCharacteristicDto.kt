/*
 * Describes one short product characteristic as a name and an image; decoding fails if either is
 * missing.
 */
package com.lanteren.android.data.dto.productshort

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

@Serializable
data class ProductShortCharacteristicDto(
    val name: String,
    val image: AssetImageDto,
)
