package com.lanteren.android.data.dto.pdp

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

/**
 * A customization offered on the web only; the app shows its image.
 */
@Serializable
data class WebOnlyProductCustomizationDto(
    val image: AssetImageDto,
)
