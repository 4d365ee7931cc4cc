/*
 * Serializable wrapper around an optional list of OrderDto; a missing historyOrders key decodes as
 * null.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

@Serializable
data class HistoryOrdersDtoResponse(
    val historyOrders: List<OrderDto>? = null
)
