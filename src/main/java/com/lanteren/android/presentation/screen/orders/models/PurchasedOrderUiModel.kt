/*
 * Holds one purchase for display. The date is kept both as preformatted text and as a
 * LocalDateTime. Returns stay off and the location is null unless a value is passed.
 */
package com.lanteren.android.presentation.screen.orders.models

import java.time.LocalDateTime

data class PurchasedOrderUiModel(
    val purchaseFormattedDate: String,
    val purchaseDate: LocalDateTime,
    val amountWithVat: String,
    val transactions: List<TransactionUiModel>,
    val identifier: String,
    val channel: ChannelUiModel?,
    val isOngoing: Boolean,
    val isOrderReturnEnabled: Boolean = false,
    val locationId: String? = null,
)
