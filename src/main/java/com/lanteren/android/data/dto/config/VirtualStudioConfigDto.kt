/*
 * Decodes a config object into an image asset, a reason id and a list of store codes.
 */
package com.lanteren.android.data.dto.config

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are the SerialName values, not the Kotlin property names.
 */
@Serializable
data class VirtualStudioConfigDto(
    @SerialName("image") val asset: AssetImageDto,
    @SerialName("reason") val reasonId: String,
    @SerialName("storeCodes") val storeCodeList: List<String>
)
