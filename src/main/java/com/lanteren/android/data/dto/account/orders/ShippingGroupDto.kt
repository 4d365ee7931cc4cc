/*
 * Deserialized shipping group of an order: its items, its price, and optional delivery and invoice
 * data.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null, so they may be missing from the JSON; orderPriceDto is read
 * from the key "price".
 */
@Serializable
data class ShippingGroupDto(
    val identifier: String,
    val shippingGroupId: String,
    val shippingType: ShippingTypeDto? = null,
    val invoiceLink: String? = null,
    val items: List<ItemDto>,
    @SerialName("price")
    val orderPriceDto: OrderPriceDto,
    val delivery: DeliveryDto? = null,
    val returnDisclaimer: String? = null
)
