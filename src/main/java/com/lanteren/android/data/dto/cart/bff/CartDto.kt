/*
 * Holds a cart payload decoded with kotlinx.serialization, mapping the JSON keys itemsCount and
 * priceInfo onto itemCount and priceInformation.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only itemCount and shoppingBag have no default, so decoding fails when either key is missing;
 * any other absent key becomes null.
 */
@Serializable
data class CartDto(
    val cartIdentifier: String? = null,
    @SerialName("itemsCount") val itemCount: Int,
    val items: List<CartItemDto>? = null,
    @SerialName("priceInfo") val priceInformation: CartPriceInformationDto? = null,
    val giftMessage: String? = null,
    val blankCard: Boolean? = null,
    val shoppingBag: ShoppingBagDto,
    val samples: CartSampleDto? = null,
    val isPaypalEnabled: Boolean? = null,
    val displayTax: Boolean? = null,
)
