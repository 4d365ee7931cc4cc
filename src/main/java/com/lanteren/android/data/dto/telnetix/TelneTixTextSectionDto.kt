/*
 * Serializable text section overriding key and type from TelneTixSectionsDto; every field defaults
 * to null when absent.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixTextSectionDto(
    override val key: String? = null,
    override val type: String? = null,
    val data: TelneTixTextDataDto? = null
) : TelneTixSectionsDto()
