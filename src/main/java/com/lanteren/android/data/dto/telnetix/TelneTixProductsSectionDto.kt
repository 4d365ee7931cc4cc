/*
 * Section chosen when the JSON type is "products" in any letter case; it wraps an optional
 * payload.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a section carrying only its type still decodes.
 */
@Serializable
data class TelneTixProductsSectionDto(
    val id: Int? = null,
    override val key: String? = null,
    override val type: String? = null,
    val data: TelneTixProductsDataDto? = null
) : TelneTixSectionsDto()
