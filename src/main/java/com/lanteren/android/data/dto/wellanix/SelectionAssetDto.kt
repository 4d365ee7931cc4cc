/*
 * Links a serializable asset to its related SKUs.
 */
package com.lanteren.android.data.dto.wellanix

import com.lanteren.android.data.dto.common.AssetDto
import kotlinx.serialization.Serializable

@Serializable
data class SelectionAssetDto(
    val asset: AssetDto,
    val annotation: String? = null,
    val relatedSkus: List<String>
)
