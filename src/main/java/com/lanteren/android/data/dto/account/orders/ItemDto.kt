/*
 * Holds one ordered item decoded by kotlinx.serialization: prices with and without VAT, return and
 * exchange flags, images and optional customizations.
 */
package com.lanteren.android.data.dto.account.orders

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if a property without a default is absent; the JSON key price fills
 * orderPriceDto.
 */
@Serializable
data class ItemDto(
    val identifier: String,
    val timeline: TimelineDto? = null,
    @SerialName("priceWithoutVAT") val priceWithoutVAT: OrderPriceDto,
    val isExchanged: Boolean,
    val name: String,
    val sku: SkuId,
    val images: List<String>,
    @SerialName("price") val orderPriceDto: OrderPriceDto,
    val quantity: Int,
    val color: String? = null,
    val size: String? = null,
    val isReturned: Boolean,
    val eligibleForReturn: Boolean,
    val disclaimer: String? = null,
    val customizations: List<OrderCustomizationDto>? = null,
)
