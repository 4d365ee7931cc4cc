/*
 * Describes one purchased line item: its prices with and without VAT, its quantity, color and
 * size, an optional timeline and customizations, and flags for exchange, return and return
 * eligibility.
 */
package com.lanteren.foundation.model.domain.model.account.orders

import com.lanteren.foundation.model.domain.model.common.StringResource
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Only isExchanged has a default (false), so every other argument must be passed.
 */
data class TransactionItem(
    val identifier: String,
    val timeline: Timeline?,
    val priceWithoutVAT: Price,
    val isExchanged: Boolean = false,
    val name: String,
    val skuId: SkuId,
    val images: List<String>,
    val price: Price,
    val quantity: Int,
    val color: String?,
    val size: String?,
    val isReturned: Boolean,
    val eligibleForReturn: Boolean,
    val disclaimer: StringResource?,
    val customizations: List<Customization>?
)
