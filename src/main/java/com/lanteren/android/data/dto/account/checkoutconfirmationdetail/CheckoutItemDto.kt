/*
 * Serializable model of one line item on a checkout confirmation: SKU, name, quantity, image and
 * price, plus optional variant attributes and customization.
 */
package com.lanteren.android.data.dto.account.checkoutconfirmationdetail

import com.lanteren.android.data.dto.cart.bff.CartItemCustomizationDto
import com.lanteren.android.data.dto.cart.bff.CartPriceDto
import com.lanteren.android.data.dto.cart.bff.ImageUrlDto
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null, so payloads omitting them still decode; JSON key customizations
 * fills customization.
 */
@Serializable
data class CheckoutItemDto(
    val identifier: SkuId,
    val name: String,
    val quantity: Int,
    val image: ImageUrlDto,
    val priceInfo: CartPriceDto,
    val color: String? = null,
    val size: String? = null,
    val material: String? = null,
    @SerialName("customizations") val customization: CartItemCustomizationDto? = null
)
