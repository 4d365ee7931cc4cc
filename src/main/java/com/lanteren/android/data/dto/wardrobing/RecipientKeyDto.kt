package com.lanteren.android.data.dto.wardrobing

import kotlinx.serialization.Serializable

/**
 * What the interaction's recipient id names.
 */
@Serializable
enum class RecipientKeyDto {
    SKU,
    URL,
}
