/*
 * Wraps tiny product records so one serialized payload decodes as a list.
 */
package com.lanteren.android.data.dto.producttiny

import kotlinx.serialization.Serializable

@Serializable
data class ProductTinyListDto(
    val products: List<ProductTinyDto>,
)
