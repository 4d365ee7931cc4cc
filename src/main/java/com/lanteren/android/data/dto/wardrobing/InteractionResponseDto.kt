/*
 * Serializable response of InteractionDto records, with required totalSize and hits counts.
 */
package com.lanteren.android.data.dto.wardrobing

import kotlinx.serialization.Serializable

@Serializable
data class InteractionResponseDto(
    val totalSize: Int,
    val hits: Int,
    val records: List<InteractionDto>
)
