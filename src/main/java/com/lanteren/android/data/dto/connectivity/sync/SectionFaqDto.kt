/*
 * Decodes an optional items list of FAQ entries; a missing key gives null.
 */
package com.lanteren.android.data.dto.connectivity.sync

import kotlinx.serialization.Serializable

@Serializable
data class SectionFaqDto(
    val items: List<FaqDto>? = null
)
