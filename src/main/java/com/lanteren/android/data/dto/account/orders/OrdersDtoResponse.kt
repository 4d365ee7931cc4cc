/*
 * Decodes the orders response into ongoing and history OrderDto lists; either key may be absent,
 * which leaves that list null.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrdersDtoResponse(
    @SerialName("ongoingOrders")
    val ongoingOrders: List<OrderDto>? = null,
    @SerialName("historyOrders")
    val historyOrders: List<OrderDto>? = null,
)
