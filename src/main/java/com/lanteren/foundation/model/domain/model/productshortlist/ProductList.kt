/*
 * Holds products grouped into sections, a total count and sort/filter options; id, name and
 * nextPage may be null.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

data class ProductList(
    val id: String?,
    val name: String?,
    val sectionList: List<ProductListSection>,
    val totalProducts: Int,
    val optionList: ProductListOption,
    val nextPage: Int?
)
