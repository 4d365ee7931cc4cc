/*
 * Section subtype carrying product tabs; the overridden key and type default to null, but data is
 * required.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixProductTabsSectionDto(
    override val key: String? = null,
    override val type: String? = null,
    val data: TelneTixProductTabsDataDto
) : TelneTixSectionsDto()
