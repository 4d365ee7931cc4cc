/*
 * Section subtype that carries only key and type, each null when absent from the input.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class UnknownTelneTixSectionDto(
    override val key: String? = null,
    override val type: String? = null,
) : TelneTixSectionsDto()
