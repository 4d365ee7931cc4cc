/*
 * Serializable section carrying optional asset data; every field defaults to null when absent from
 * input.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixAssetSectionDto(
    override val key: String? = null,
    override val type: String? = null,
    val data: TelneTixAssetDataDto? = null,
) : TelneTixSectionsDto()
