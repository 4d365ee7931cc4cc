/*
 * Decodes a customization configuration; no field has a default, so every key must be present.
 */
package com.lanteren.android.data.dto.pdp

import com.lanteren.foundation.model.domain.model.product.SkuId

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomizationConfigurationDto (
    @SerialName("sku")
    val sku: SkuId,
    @SerialName("title")
    val title: String,
    @SerialName("identifier")
    val identifier: String,
    @SerialName("type")
    val type: CustomizationTypeDto,
    @SerialName("informations")
    val informationList: List<CustomizationInformationDto>
)
