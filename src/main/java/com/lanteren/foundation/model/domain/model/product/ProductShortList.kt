/*
 * Holds one page of short product entries, with its filters, a count, and an optional header,
 * brand content and next page number.
 */
package com.lanteren.foundation.model.domain.model.product

import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort

@Deprecated("Old api model")
data class ProductShortList (
    val products: List<ProductShort>,
    val filters: List<Any?>,
    val number: Int,
    val headerName: String? = null,
    val productBrandContent: List<Any>? = null,
    val nextPage: Int? = null,
)
