/*
 * Serializable payload combining a gift message, a flag keyed blankCard, shopping bag flags and
 * samples defaulting to null.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartDto(
    val giftMessage: String,
    @SerialName("blankCard")
    val isBlank: Boolean,
    val shoppingBag: ShoppingBagDto,
    val samples: UpdateCartSampleDto? = null,
)
