/*
 * Section subtype with nullable key and type defaulting to null; its product-list data must be
 * present.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixProductListSectionDto(
    override val key: String? = null,
    override val type: String? = null,
    val data: TelneTixProductListDataDto
) : TelneTixSectionsDto()
