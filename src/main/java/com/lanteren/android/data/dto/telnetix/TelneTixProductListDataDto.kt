/*
 * Carries a product list with its image and display styles; all three fields are required when
 * deserializing.
 */
package com.lanteren.android.data.dto.telnetix

import com.lanteren.android.data.dto.producttiny.ProductTinyDto
import kotlinx.serialization.Serializable

@Serializable
data class TelneTixProductListDataDto(
    val products: List<ProductTinyDto>,
    val imageStyle: TelneTixProductImageStyleDto,
    val displayStyle: TelneTixProductDisplayStyleDto
)
