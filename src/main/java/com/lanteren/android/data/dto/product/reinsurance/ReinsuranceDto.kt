/*
 * Serializable reinsurance entry: identifier, title and text are required, while subtitle,
 * variations and images default to null when absent.
 */
package com.lanteren.android.data.dto.product.reinsurance

import kotlinx.serialization.Serializable

@Serializable
data class ReinsuranceDto(
    val identifier: String,
    val title: String,
    val subtitle: String? = null,
    val text: String,
    val variations: List<ReinsuranceVariationDto>? = null,
    val images: List<ReinsuranceImageDto>? = null,
)
