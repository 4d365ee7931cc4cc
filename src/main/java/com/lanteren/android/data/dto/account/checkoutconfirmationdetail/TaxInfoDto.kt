/*
 * Pairs a tax entry's identifier and title with a cart-style price.
 */
package com.lanteren.android.data.dto.account.checkoutconfirmationdetail

import com.lanteren.android.data.dto.cart.bff.CartPriceDto
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class TaxInfoDto(
    val identifier: String,
    val title: String,
    val priceInfo: CartPriceDto,
)
