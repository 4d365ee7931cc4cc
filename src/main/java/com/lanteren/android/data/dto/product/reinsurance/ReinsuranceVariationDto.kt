package com.lanteren.android.data.dto.product.reinsurance

import kotlinx.serialization.Serializable

/**
 * A variation of a reinsurance entry, such as another packaging, told apart by variationId.
 */
@Serializable
data class ReinsuranceVariationDto(
    val variationId: String? = null,
    val identifier: String,
    val title: String,
    val subtitle: String? = null,
    val text: String,
    val images: List<ReinsuranceImageDto>? = null,
)
