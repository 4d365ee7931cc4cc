/*
 * Holds one recommended product with its description text; tryOnProduct may be null.
 */
package com.lanteren.foundation.model.domain.model.product.vto

import com.lanteren.foundation.model.domain.model.producttiny.ProductTiny

data class Recommendation(
    val product: ProductTiny,
    val description: String,
    val tryOnProduct: TryOnProduct?
)
