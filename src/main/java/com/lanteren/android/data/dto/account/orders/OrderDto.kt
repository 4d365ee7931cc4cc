package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One order of the orders endpoints; every field may be missing from the payload.
 */
@Serializable
data class OrderDto(
    val identifier: String? = null,
    val purchaseUtcDate: String? = null,
    @SerialName("price")
    val orderPriceDto: OrderPriceDto? = null,
    val shippingGroups: List<ShippingGroupDto>? = null,
    val channel: ChannelDto? = null,
    val locationId: String? = null,
)
