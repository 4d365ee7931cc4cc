package com.lanteren.android.data.dto.wardrobing

import kotlinx.serialization.Serializable

/**
 * What the user did with the recipient.
 */
@Serializable
enum class InteractionTypeDto {
    LIKE,
    DISLIKE,
    COMMENT,
}
