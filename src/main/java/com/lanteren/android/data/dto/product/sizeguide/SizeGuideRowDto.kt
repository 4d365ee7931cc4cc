/*
 * Serializable table row of size-guide cell strings with an optional header flag.
 */
package com.lanteren.android.data.dto.product.sizeguide

import kotlinx.serialization.Serializable

@Serializable
data class SizeGuideRowDto(
    val sizeGuideCells: List<String>? = null,
    val head: Boolean? = null
)
