package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

/**
 * Where an order was placed.
 */
@Serializable
enum class ChannelDto {
    OFFLINE,
    ONLINE,
    PHONE,
}
