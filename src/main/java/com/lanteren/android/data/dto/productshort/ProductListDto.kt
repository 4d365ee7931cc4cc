package com.lanteren.android.data.dto.productshort

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of a product list; nextPage stays null on the last page.
 */
@Serializable
data class ProductListDto(
    val id: String? = null,
    val name: String? = null,
    @SerialName("sections")
    val sectionList: List<ProductListSectionDto>,
    val totalProducts: Int,
    @SerialName("options")
    val optionList: ProductListOptionDto,
    val nextPage: Int? = null,
)
