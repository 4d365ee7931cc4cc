/*
 * Serializable holder for a cart item count.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class CartCountDto(
    @SerialName("itemsCount")
    val itemCount: Int = 0,
)
