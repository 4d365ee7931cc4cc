/*
 * Serializable delivery step: title defaults to null, while id, milestone and state must be
 * present.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryStateDto(
    val id: String,
    val title: String? = null,
    val milestone: Boolean,
    val state: StateDto
)
