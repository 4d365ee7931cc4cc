/*
 * Serializable price summary for a confirmed checkout: shipping, total and tax-inclusive amounts,
 * plus a list of taxes.
 */
package com.lanteren.android.data.dto.account.checkoutconfirmationdetail

import com.lanteren.android.data.dto.cart.bff.CartPriceDto
import kotlinx.serialization.Serializable

@Serializable
data class CartPriceInfoDto(
    val shippingAmount: CartPriceDto,
    val totalAmount: CartPriceDto,
    val totalTaxIncludedAmount: CartPriceDto,
    val allTaxes: List<TaxInfoDto>
)
