/*
 * Product image media: a URL plus a name that defaults to null.
 */
package com.lanteren.foundation.model.domain.model.product

data class ProductImage(
    val url: String,
    val name: String? = null
) : ProductMedia()
