/*
 * Groups the shipping, total and tax-included amounts with the per-tax breakdown.
 */
package com.lanteren.foundation.model.domain.model.cart

data class CartPriceInfo(
    val shippingAmount: CartPrice,
    val totalAmount: CartPrice,
    val totalTaxIncludedAmount: CartPrice,
    val allTaxes: List<TaxInfo>,
)
