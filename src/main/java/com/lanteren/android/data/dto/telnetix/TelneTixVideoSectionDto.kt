/*
 * Describes a serializable video section whose key and type override members of
 * TelneTixSectionsDto, with its payload held in data.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixVideoSectionDto(
    override val key: String? = null,
    override val type: String? = null,
    val data: TelneTixVideoDataDto? = null
): TelneTixSectionsDto()
