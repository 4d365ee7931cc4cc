/*
 * Sort choices and filters for a product list; filters may be null.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

data class ProductListOption(
    val sortList: List<ProductSort>,
    val filters: ProductFilters?
)
