/*
 * Serializable asset record pairing a type, a URL and a name.
 */
package com.lanteren.android.data.dto.model3dasset

import kotlinx.serialization.Serializable

@Serializable
data class Model3dAssetDto(
    val type: Model3dAssetTypeDto,
    val url: String,
    val name: Model3dAssetNameDto,
)
