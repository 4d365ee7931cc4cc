package com.lanteren.android.data.dto.pdp

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

/**
 * A customization opened in a configurator, such as hot stamping or perfume engraving.
 */
@Serializable
data class GenericCustomizationDto(
    val configuratorUrl: String,
    val currentConfiguration: CustomizationConfigurationDto? = null,
    val image: AssetImageDto,
    val tag: String? = null,
)
