/*
 * Describes one tab: an id, a title, a ProductTiny list and a cta defaulting to null.
 */
package com.lanteren.foundation.model.domain.model.telnetix

import com.lanteren.foundation.model.domain.model.producttiny.ProductTiny

data class TelneTixProductTabs(
    val id: String,
    val title: String,
    val products: List<ProductTiny>,
    val cta: TelneTixCta? = null
)
