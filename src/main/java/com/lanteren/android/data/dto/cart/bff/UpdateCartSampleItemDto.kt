/*
 * Serializable sample item entry; both fields have defaults, so either may be absent when
 * decoding.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartSampleItemDto(
    val identifier: String? = null,
    val isSelected: Boolean = false,
)
