/*
 * Pairs optional size-guide rows with a country label; absent fields decode as null.
 */
package com.lanteren.android.data.dto.product.sizeguide

import kotlinx.serialization.Serializable

@Serializable
data class SizeGuideDropDownDto(
    val sizeGuideRows: List<SizeGuideRowDto>? = null,
    val countryLabel: String? = null
)
