/*
 * Serializable call-to-action that pairs a title with a link described by ValmeFenDto.
 */
package com.lanteren.android.data.dto.spotlight

import com.lanteren.android.data.dto.linktype.ValmeFenDto
import kotlinx.serialization.Serializable

@Serializable
data class SpotlightCtaDto(
    val title: String,
    val link: ValmeFenDto
)
