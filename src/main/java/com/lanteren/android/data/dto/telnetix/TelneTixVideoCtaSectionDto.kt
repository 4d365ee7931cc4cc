/*
 * Section subtype overriding key and type and adding optional data; all three fields default to
 * null.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
internal data class TelneTixVideoCtaSectionDto(
    override val key: String? = null,
    override val type: String? = null,
    val data: TelneTixCtaDataDto? = null,
) : TelneTixSectionsDto()
