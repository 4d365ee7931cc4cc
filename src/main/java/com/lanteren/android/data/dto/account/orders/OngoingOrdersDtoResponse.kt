/*
 * Wraps the ongoing orders list; a missing key decodes as null.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

@Serializable
data class OngoingOrdersDtoResponse(
    val ongoingOrders: List<OrderDto>? = null,
)
