/*
 * Pairs a product list, read from the key products, with optional editorial content; without
 * editorial data it stays null.
 */
package com.lanteren.android.data.dto.productshort

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductListSectionDto(
    val editorial: SectionEditorialDto? = null,
    @SerialName("products")
    val productList: List<ProductShortDto>,
)
