/*
 * Holds diamond customization data; all four fields lack defaults, so input missing any of them
 * fails to decode.
 */
package com.lanteren.android.data.dto.pdp

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

@Serializable
data class DiamondCustomizationDto(
    val title: String,
    val description: String,
    val configuratorUrl: String,
    val image: AssetImageDto,
)
