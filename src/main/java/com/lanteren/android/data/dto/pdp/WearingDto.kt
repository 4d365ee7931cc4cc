package com.lanteren.android.data.dto.pdp

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

/**
 * A picture of the product worn by a model of the given height.
 */
@Serializable
data class WearingDto(
    val image: AssetImageDto,
    val humanModelHeight: String,
    val tag: String? = null,
)
