/*
 * Wraps a required size-guide table, so decoding fails when that field is missing.
 */
package com.lanteren.android.data.dto.product.sizeguide

import kotlinx.serialization.Serializable

@Serializable
data class SizeGuideDto(
    val sizeGuideTable: SizeGuideTableDto
)
