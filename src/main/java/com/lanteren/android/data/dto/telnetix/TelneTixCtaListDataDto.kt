/*
 * Wraps the button list, and a missing buttons key decodes to null rather than an empty list.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixCtaListDataDto(
    val buttons: List<TelneTixCtaDto>? = null,
)
