/*
 * Summarizes one purchase: its purchase time in UTC, its VAT-inclusive total as text, its
 * transactions, its channel and location, and flags for ongoing and returnable orders.
 */
package com.lanteren.foundation.model.domain.model.account.orders

import java.time.LocalDateTime

data class PurchasedOrder(
    val purchaseUtcDate: LocalDateTime,
    val amountWithVat: String,
    val transactions: List<Transaction>,
    val identifier: String,
    val channel: Channel?,
    val isOngoing: Boolean,
    val locationId: String?,
    val isOrderReturnEnabled: Boolean
)
