/*
 * Serializable tutorial step with a title and description; its media may come in the deprecated
 * video field or in asset, and either may be missing from the payload, defaulting to null.
 */
package com.lanteren.android.data.dto.product.vto

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.android.data.dto.common.AssetVideoDto
import kotlinx.serialization.Serializable

@Serializable
data class StepByStepDto(
    val title: String,
    val description: String,
    @Deprecated("Complete migration to new API format . This has been replaced by asset.video.")
    val video: AssetVideoDto? = null,
    val asset: AssetDto? = null
)
