/*
 * Splits orders into a history list and an ongoing list, and either list may be null.
 */
package com.lanteren.foundation.model.domain.model.account.orders

data class Orders(
    val history: OrderList?,
    val ongoing: OrderList?
)
