/*
 * Pairs a numeric price amount with its formatted display text and an optional currency.
 */
package com.lanteren.foundation.model.domain.model.account.orders

data class Price(
    val amount: Double,
    val display: String,
    val currency: String? = null,
) {

    companion object {
        /**
         * Shared value with amount -1.0 and a null currency.
         */
        val empty = Price(
            amount = -1.0,
            display = ""
        )
    }
}
