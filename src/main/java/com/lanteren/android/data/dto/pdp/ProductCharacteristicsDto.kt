/*
 * Only name is required when decoding; family and iconUrl fall back to null when absent.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

@Serializable
data class ProductCharacteristicsDto(
    val name: String,
    val family: String? = null,
    val iconUrl: String? = null,
)
