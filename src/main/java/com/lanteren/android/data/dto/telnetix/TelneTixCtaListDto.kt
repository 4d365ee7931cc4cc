/*
 * A TelneTixSectionsDto subtype whose data holds the buttons, with key, type and data each
 * defaulting to null when absent.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixCtaListDto(
    override val key: String? = null,
    override val type: String? = null,
    val data: TelneTixCtaListDataDto? = null,
) : TelneTixSectionsDto()
