/*
 * Bundles a non-null ProductTiny list with one image style and one display style for it.
 */
package com.lanteren.foundation.model.domain.model.telnetix

import com.lanteren.foundation.model.domain.model.producttiny.ProductTiny

data class TelneTixProductListData(
    val products: List<ProductTiny>,
    val imageStyle: TelneTixProductImageStyle,
    val displayStyle: TelneTixProductDisplayStyle
)
