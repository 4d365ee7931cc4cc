/*
 * Serializable like state plus an interaction token read from the field named token.
 */
package com.lanteren.android.data.dto.wellanix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SelectionProductInteractionDto(
    val isLiked: Boolean,
    @SerialName("token")
    val interactionToken: String,
)
