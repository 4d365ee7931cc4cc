/*
 * Keeps ongoing and past order lists in memory for the life of the singleton, with null results
 * meaning nothing is cached.
 */
package com.lanteren.android.data.datasource.orders

import com.lanteren.foundation.model.domain.model.account.orders.OrderList
import com.lanteren.foundation.model.domain.model.account.orders.Orders
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrdersLocalDataSource @Inject constructor() {
    var ongoingOrders: OrderList? = null
    var pastOrders: OrderList? = null

    /**
     * A cached list counts as present even when it holds no orders.
     */
    fun getOngoingOrders(): Result<OrderList>? {
        return if (ongoingOrders != null) {
            Result.success(ongoingOrders!!)
        } else {
            null
        }
    }

    /**
     * Returns null only when both lists are null or empty. If one list has orders, the other is
     * passed on as it is. For example, a null ongoing list and two past orders give Orders with
     * ongoing null.
     */
    fun getOrders(): Result<Orders>? {
        return if (
            ongoingOrders?.orders.isNullOrEmpty() && pastOrders?.orders.isNullOrEmpty()
        ) {
            null
        } else {
            Result.success(
                Orders(
                    history = pastOrders,
                    ongoing = ongoingOrders
                )
            )
        }
    }

    fun removeAllOrders() {
        ongoingOrders = null
        pastOrders = null
    }
}
