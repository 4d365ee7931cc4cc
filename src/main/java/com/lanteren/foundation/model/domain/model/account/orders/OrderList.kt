/*
 * Wraps a list of purchased orders together with a total item count, which is stored as its own
 * field rather than computed from the list.
 */
package com.lanteren.foundation.model.domain.model.account.orders

data class OrderList(
    val orders: List<PurchasedOrder>,
    val totalNumberOfItems: Int
)
