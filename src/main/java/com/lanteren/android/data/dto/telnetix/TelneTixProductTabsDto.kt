/*
 * One serializable tab with id, title and products; its call-to-action defaults to null when
 * missing from the input.
 */
package com.lanteren.android.data.dto.telnetix

import com.lanteren.android.data.dto.producttiny.ProductTinyDto
import kotlinx.serialization.Serializable

@Serializable
data class TelneTixProductTabsDto(
    val id: String,
    val title: String,
    val products: List<ProductTinyDto>,
    val cta: TelneTixCtaDto? = null
)
