/*
 * Decodes a live search response: tiny products plus which kind of result they are.
 */
package com.lanteren.android.data.dto.search

import com.lanteren.android.data.dto.producttiny.ProductTinyDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A response without a "trendings" key decodes with trendingList null.
 */
@Serializable
data class LiveSearchDto(
    val products: List<ProductTinyDto>,
    val type: LiveSearchTypeDto,
    @SerialName("trendings") val trendingList: List<TrendingDto>? = null,
)
