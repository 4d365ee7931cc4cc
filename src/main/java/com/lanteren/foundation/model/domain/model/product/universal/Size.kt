/*
 * A numeric size value paired with an optional unit label.
 */
package com.lanteren.foundation.model.domain.model.product.universal

data class Size(
    val value: Double,
    val unit: String?,
)
