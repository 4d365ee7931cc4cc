/*
 * Holds one page of list items with its options, total count and current page; headerName and
 * nextPage default to null.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

data class PLPPagination(
    val items: List<PLPItem>,
    val optionList: ProductListOption,
    val totalCount: Int,
    val headerName: String? = null,
    val currentPage: Int,
    val nextPage: Int? = null
)
