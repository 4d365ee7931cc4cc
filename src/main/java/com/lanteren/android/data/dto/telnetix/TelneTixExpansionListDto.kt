package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

/**
 * Overrides key and type from TelneTixSectionsDto; null defaults let absent fields decode.
 */
@Serializable
data class TelneTixExpansionListDto(
    override val key: String? = null,
    override val type: String? = null,
    val data: TelneTixExpansionDataDto? = null,
) : TelneTixSectionsDto()
