/*
 * Serializable wrapper holding the list of sample item entries for a cart update.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartSampleDto(
    val items: List<UpdateCartSampleItemDto>,
)
