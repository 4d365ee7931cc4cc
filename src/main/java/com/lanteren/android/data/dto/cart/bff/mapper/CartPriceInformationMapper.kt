/*
 * Maps price information into the domain model. Total and tax amounts are always converted, while
 * shipping, unit and tax-included amounts stay null when absent.
 */
package com.lanteren.android.data.dto.cart.bff.mapper

import com.lanteren.android.data.dto.cart.bff.CartPriceInformationDto
import com.lanteren.foundation.model.domain.model.cart.CartPriceInformation

internal fun CartPriceInformationDto.toCartPriceInformation() = CartPriceInformation(
    totalAmount = totalAmount.toCartPrice(),
    taxAmount = taxAmount.toCartPrice(),
    shippingAmount = shippingAmount?.toCartPrice(),
    unitAmount = unitAmount?.toCartPrice(),
    totalTaxIncludedAmount = totalTaxIncludedAmount?.toCartPrice()
)
