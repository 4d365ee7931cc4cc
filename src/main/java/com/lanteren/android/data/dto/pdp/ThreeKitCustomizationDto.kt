/*
 * Describes a customization that opens an external configurator; configuratorUrl, image and
 * feature must be present when decoding, while the other fields may be missing.
 */
package com.lanteren.android.data.dto.pdp

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ThreeKitCustomizationDto(
    @SerialName("configuratorURL") val configuratorUrl: String,
    val currentConfiguration: CustomizationConfigurationDto? = null,
    val image: AssetImageDto,
    val tag: String? = null,
    val feature: ThreeKitFeatureDto,
)
