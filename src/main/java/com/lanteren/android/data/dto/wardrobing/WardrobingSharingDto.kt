/*
 * Serializable sharing record; every field is nullable and defaults to null when its key is
 * absent.
 */
package com.lanteren.android.data.dto.wardrobing

import kotlinx.serialization.Serializable

@Serializable
data class WardrobingSharingDto(
    val id: String? = null,
    val recipientId: String? = null,
    val interactions: List<InteractionDto>? = null,
)
