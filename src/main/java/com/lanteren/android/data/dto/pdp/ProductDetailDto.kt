package com.lanteren.android.data.dto.pdp

import com.lanteren.android.data.dto.common.AssetImageDto
import kotlinx.serialization.Serializable

/**
 * A titled block of the product details, made of illustrated text sections.
 */
@Serializable
data class ProductDetailDto(
    val title: String,
    val description: String,
    val sections: List<ProductDetailSectionDto> = emptyList(),
)

@Serializable
data class ProductDetailSectionDto(
    val text: String,
    val image: AssetImageDto,
)
