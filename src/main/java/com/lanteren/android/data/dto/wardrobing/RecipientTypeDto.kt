package com.lanteren.android.data.dto.wardrobing

import kotlinx.serialization.Serializable

/**
 * The kind of recipient an interaction is about.
 */
@Serializable
enum class RecipientTypeDto {
    ASSET,
    PRODUCT,
}
