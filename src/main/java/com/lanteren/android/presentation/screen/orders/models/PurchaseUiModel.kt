/*
 * Wraps a list of purchased orders with a separately stored total item count.
 */
package com.lanteren.android.presentation.screen.orders.models

data class PurchaseUiModel(
    val purchases: List<PurchasedOrderUiModel>,
    val totalNumberOfItems: Int,
)
