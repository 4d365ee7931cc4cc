/*
 * Serializable wrapper holding the list of product tabs for one section.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixProductTabsDataDto(
    val tabs: List<TelneTixProductTabsDto>
)
