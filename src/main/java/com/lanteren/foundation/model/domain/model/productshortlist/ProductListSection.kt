/*
 * A group of short products with an optional editorial, which may be null.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

data class ProductListSection(
    val editorial: SectionEditorial?,
    val productList: List<ProductShort>
)
